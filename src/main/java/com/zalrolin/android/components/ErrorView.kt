/*
 * Builds an error panel with an icon, title, main message, optional secondary message, outlined
 * button and text button, all styled from XML attributes when the view is constructed. The init
 * block inflates the layout and reads a styled attribute array, falling back to theme colors for
 * any value that is unset. After that, the public properties and setters read or overwrite the
 * same child views directly, so values set in code replace those from XML.
 */
package com.zalrolin.android.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.util.createSpannable
import app.util.NavLazyUtils.lazyFindView
import app.util.resolveThemeAttribute
import com.google.android.material.button.MaterialButton
import com.zalrolin.android.R
import com.zalrolin.android.StyleableAttributes

class ErrorView(context: Context, attrSet: AttributeSet?, styleAttr: Int)
    : ConstraintLayout(context, attrSet, styleAttr) {

    /**
     * XML inflation lands here and passes R.attr.CdiErrorViewStyle as the default style attribute,
     * so a theme can restyle every instance; R.style.Component_ErrorView is used when the theme
     * sets none.
     */
    constructor(context: Context, attrSet: AttributeSet) : this(context, attrSet, R.attr.CdiErrorViewStyle)

    /**
     * These views are found in the layout inflated in init, so none of them may be touched before
     * that inflate call has run.
     */
    private val iconView: ImageView by lazyFindView(R.id.error_view_icon)
    private val titleView: TextView by lazyFindView(R.id.error_view_title)
    private val mainMessageView: TextView by lazyFindView(R.id.error_view_main_message)
    private val secondaryMessageView: TextView by lazyFindView(R.id.error_view_secondary_message)
    private val buttonView: MaterialButton by lazyFindView(R.id.error_view_button)
    private val textButtonView: TextView by lazyFindView(R.id.error_view_text_button)

    init {
        inflate(context, R.layout.view_error, this)

        // Attribute indices refer to positions in StyleableAttributes.errorView
        context.obtainStyledAttributes(attrSet,
            StyleableAttributes.errorView, styleAttr, R.style.Component_ErrorView)
            .apply {
                // Colors cascade: the title color falls back to colorOnSurface and then becomes
                // the default for the button, so an unset button color follows the title. The main
                // and secondary messages reuse the title color as well.
                val titleColor = getColor(12, context.resolveThemeAttribute(R.attr.colorOnSurface))
                val buttonColor = getColor(0, titleColor)
                val textButtonColor = getColor(10, context.resolveThemeAttribute(R.attr.colorSecondary))
                val iconTint = getColor(4, context.resolveThemeAttribute(R.attr.colorSecondary))

                // getDrawable may return null, which clears the icon; setIconTint then skips
                // tinting because there is no drawable.
                setIconDrawable(getDrawable(3), iconTint)
                titleView.text = getString(2)
                titleView.setTextColor(titleColor)
                mainMessageView.text = getString(5)
                mainMessageView.setTextColor(titleColor)
                // The secondary message, button and text button stay hidden unless their boolean
                // attributes are true.
                secondaryMessageView.isVisible = getBoolean(8, false)
                secondaryMessageView.text = getString(6)
                secondaryMessageView.setTextColor(titleColor)
                buttonView.isVisible = getBoolean(7, false)
                buttonView.text = getString(1)
                buttonView.strokeColor = ColorStateList.valueOf(buttonColor)
                buttonView.setTextColor(buttonColor)
                textButtonView.isVisible = getBoolean(9, false)
                textButtonView.text = getString(11)
                textButtonView.setTextColor(textButtonColor)

                // Every value is read before the array is recycled, so no reads may follow this
                // call.
                recycle()
            }
    }

    var title: String
    get() = this.titleView.text.toString()
    set(value) {
        this.titleView.text = value}

    var mainMessage: String
    get() = this.mainMessageView.text.toString()
    set(value) {
        this.mainMessageView.text = value}

    var secondaryMessage: String
    get() = this.secondaryMessageView.text.toString()
    set(value) {
        this.secondaryMessageView.text = value}

    var secondaryMessageIsVisible: Boolean
    get() = this.secondaryMessageView.isVisible
    set(value) {
        this.secondaryMessageView.isVisible = value}

    var buttonIsVisible: Boolean
    get() = this.buttonView.isVisible
    set(value) {
        this.buttonView.isVisible = value}

    var buttonText: String
    get() = this.buttonView.text.toString()
    set(value) {
        this.buttonView.text = value}

    var textButtonIsVisible: Boolean
    get() = this.textButtonView.isVisible
    set(value) {
        this.textButtonView.isVisible = value}

    fun setIconDrawable(drawable: Drawable?, @ColorInt tint: Int?) {
        this.iconView.setImageDrawable(drawable)
        tint?.let(this::setIconTint)
    }

    /**
     * With asLabel true, createSpannable colors the text with labelTintColor, which defaults to
     * colorSecondary resolved at call time. Otherwise the plain string is set and the view keeps
     * its current text color.
     */
    fun setTextButtonText(text: String, asLabel: Boolean = false, @ColorInt labelTintColor: Int =
                              this.context.resolveThemeAttribute(R.attr.colorSecondary)) {
        textButtonView.text =
            if (asLabel) text.createSpannable(color = labelTintColor)
            else text
    }

    fun setButtonClickListener(onClick: ((View) -> Unit)?) {
        this.buttonView.setOnClickListener(onClick?.let { View.OnClickListener { v -> onClick.invoke(v) } })
    }

    fun setTextButtonClickListener(onClick: ((View) -> Unit)?) {
        this.textButtonView.setOnClickListener(onClick?.let { View.OnClickListener { v -> onClick.invoke(v) } })
    }

    /**
     * For a LayerDrawable only the layer at index 0 is tinted, so other layers keep their own
     * colors.
     */
    fun setIconTint(@ColorInt tint: Int) {
        if (this.iconView.drawable is LayerDrawable) (this.iconView.drawable as LayerDrawable).getDrawable(0).setTint(tint)
        else this.iconView.drawable?.setTint(tint)
    }

}
