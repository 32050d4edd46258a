/*
 * Loading button with three looks: Normal, Success with an animated checkmark, and Complete.
 * Callers call finish when work is done. If the button is still loading, finish stops the spinner,
 * switches to Success and plays the checkmark. A callback registered in init then moves the button
 * to Complete when the animation ends. Every change of buttonState reapplies the icon, text scale
 * and theme background tint. The style supplies the initial state and can supply a replacement
 * checkmark.
 */
package com.zalrolin.android.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import app.util.resolveThemeAttribute
import com.zalrolin.android.R
import com.zalrolin.android.StyleableAttributes
import app.signup.ButtonState

class TriStateLoadingButton(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : LoadingButton(context, attrs, defStyleAttr) {

    companion object {
        enum class ButtonState(private val value: Int) {
            Normal(0), Success(2), Complete(3);

            companion object {
                /**
                 * Maps the stored integers 0, 2 and 3 to their constants, so an unmapped value
                 * such as 1 makes fromValue return Normal.
                 */
                private val byValue = values().associateBy { it.value }

                // Unknown values fall back to Normal
                fun fromValue(value: Int) = byValue[value] ?: Normal
            }
        }
    }

    // Constructor used when inflating from XML; applies the default button style
    constructor(context: Context, attrSet: AttributeSet) :
            this(context, attrSet, com.zalrolin.android.R.attr.materialButtonStyle)

    /**
     * Replaced in init when the style supplies an animated vector at index 1; other drawable types
     * are ignored.
     */
    private var checkmark: AnimatedVectorDrawable = AppCompatResources.getDrawable(context, R.drawable.animated_checkmark) as AnimatedVectorDrawable
    var buttonState: ButtonState = ButtonState.Normal
        set(value) {
            if (field != value) {
                field = value
                updateAppearance()
            }
        }

    /**
     * Returns Unit, or null when not loading and no onComplete is given. When not loading, it
     * skips the animation, goes straight to Complete and calls onComplete at once.
     */
    fun finish(onComplete: ((TriStateLoadingButton) -> Unit)?): Unit? {
        return if (isLoading) {
            startSuccessAnimation(onComplete)
        } else {
            buttonState = ButtonState.Complete
            onComplete?.invoke(this)
        }
    }

    private fun startSuccessAnimation(onComplete: ((TriStateLoadingButton) -> Unit)?) {
        stopLoading()
        buttonState = ButtonState.Success

        checkmark.run {
            onComplete?.let {
                // This callback unregisters itself after firing, so repeated finish calls don't
                // keep earlier handlers.
                registerAnimationCallback(object : Animatable2.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable?) {
                        it(this@TriStateLoadingButton)
                        checkmark.unregisterAnimationCallback(this)
                    }
                })
            }

            start()
        }

    }
    
    private fun updateAppearance() {
        when (buttonState) {
            ButtonState.Normal -> {
                icon = null
                textScaleX = 1f
                backgroundTintList = ColorStateList.valueOf(context.resolveThemeAttribute(R.attr.colorSecondary))
            }

            ButtonState.Success -> {
                icon = checkmark
                iconGravity = ICON_GRAVITY_TEXT_START
                // Zero horizontal scale squashes the label away, leaving only the checkmark icon
                // visible.
                textScaleX = 0f
                backgroundTintList = ColorStateList.valueOf(context.resolveThemeAttribute(R.attr.colorAction))
            }
            else -> {
                icon = null
                textScaleX = 1f
                backgroundTintList = ColorStateList.valueOf(context.resolveThemeAttribute(R.attr.colorAction))
            }
        }

        // Icon and text scale changes can alter the measured size, so a relayout is requested as
        // well as a redraw.
        invalidate()
        requestLayout()
    }

    init {
        context.obtainStyledAttributes(attrs, StyleableAttributes.tsb_states_attrs, defStyleAttr, R.style.Component_TriStateLoadingButton).run {
            try {
                // Index 1: optional replacement checkmark drawable
                getDrawable(1)?.let {
                    if (it is AnimatedVectorDrawable) {
                        checkmark = it
                    }
                }

                // Registered before the initial state is applied and never removed, so every
                // checkmark run ends in Complete.
                checkmark.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable?) {
                        super.onAnimationEnd(drawable)

                        buttonState = ButtonState.Complete
                    }

                })
                // Index 0: initial button state value
                buttonState = ButtonState.fromValue(getInteger(0, 0))
            } finally {
                recycle()
            }
        }
    }

}
