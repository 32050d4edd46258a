/*
 * Inflates a progress bar with an optional caption and an awarded amount label. Callers update the
 * progress and its caption together, and set the amount text separately.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding.PlaythroughIndicatorBinding

class PlaythroughIndicatorView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr)
{
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val binding: PlaythroughIndicatorBinding = PlaythroughIndicatorBinding.inflate(
        LayoutInflater.from(context), this)

    fun updateIndicator(progress: Int, text: String?) {
        binding.progressBar.progress = progress

        with(binding.progressText) {
            // A null or blank caption hides the text view instead of leaving an empty line.
            isVisible = !text.isNullOrBlank()
            this.text = text
        }
    }

    fun setOfferAmountText(text: String) {
        binding.amountAwarded.setText(text)
    }

}
