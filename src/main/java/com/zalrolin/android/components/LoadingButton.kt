/*
 * Extends the alert button with a loading mode that replaces its label with an animated dots
 * drawable, drawn as the centered foreground. startLoading saves the text and foreground gravity
 * and disables the button. stopLoading restores both and enables it again. The loading flag turns
 * a repeated call to either method into a no-op.
 */
package com.zalrolin.android.components

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import com.zalrolin.android.R
import androidx.appcompat.content.res.AppCompatResources

open class LoadingButton(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
): AlertMaterialButton(context, attrs, defStyleAttr) {

    constructor(context: Context, attrSet: AttributeSet) : this(context, attrSet, R.attr.materialButtonStyle)

    private var savedText: CharSequence? = null
    private var savedGravity: Int = 0
    private var loading: Boolean = false
    /**
     * The cast needs loading_dots to inflate as an AnimatedVectorDrawable, or construction throws.
     */
    private val loadingDrawable: AnimatedVectorDrawable = AppCompatResources.getDrawable(context, R.drawable.loading_dots) as AnimatedVectorDrawable

    var isLoading : Boolean
        get() = loading
        set(value) {
            if (value)
                startLoading()
            else
                stopLoading()
        }

    init {
        context.obtainStyledAttributes(
            attrs, R.styleable.LoadingButton, defStyleAttr,
            R.style.Component_LoadingButton
        ).apply {
            // The tint falls back to the theme's colorOnSecondary when the style gives no spinner
            // tint.
            val fallbackTint = TypedValue().also { context.theme.resolveAttribute(R.attr.colorOnSecondary, it, true) }.data
            loadingDrawable.setTint(getColor(R.styleable.LoadingButton_loadingButtonSpinnerTint, fallbackTint))
        }.recycle()
    }

    fun startLoading() {
        if(!loading) {
            isEnabled = false
            savedText = text
            savedGravity = foregroundGravity
            foregroundGravity = Gravity.CENTER
            // Clearing the text keeps the label from drawing under the dots. savedText keeps it
            // for stopLoading.
            text = ""
            foreground = loadingDrawable
            loadingDrawable.start()
            loading = true
        }
    }

    fun stopLoading() {
        if(loading) {
            loadingDrawable.stop()
            foreground = null
            foregroundGravity = savedGravity
            text = savedText
            loading = false
            isEnabled = true
        }
    }
}
