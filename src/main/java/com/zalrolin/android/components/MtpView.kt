/*
 * Shows the color and text that MTPFormatter produces for a race or for its race conditions. The
 * color goes to both the text and the background outline. Both setMtp overloads pass their pair to
 * one helper.
 */
package com.zalrolin.android.components

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.race.Race
import com.zalrolin.android.R
import com.zalrolin.android.data.models.races.RaceConditions
import com.zalrolin.android.features.common.MTPFormatter

class MtpView(context: Context,
              attrs: AttributeSet?,
              defStyleAttr: Int)
    : AppCompatTextView(context, attrs, defStyleAttr) {

        constructor(context: Context, attrSet: AttributeSet) : this(context, attrSet, R.attr.CdiMtpViewStyle)

        companion object

        private fun applyColorAndText(color: Int, text: String) {
            setTextColor(color)
            // mutate stops the stroke change from reaching other views that share this background.
            // The background must be a GradientDrawable, or the cast throws.
            with(background.mutate() as GradientDrawable) {
                setStroke(3, color)
            }

            this.text = text
        }

        fun setMtp(race: Race) {
            val (color, text) = MTPFormatter.generateFormattedPair(context, race)
            applyColorAndText(color, text)
        }

        fun setMtp(raceConditions: RaceConditions) {
            val (color, text) = MTPFormatter.generateFormattedPair(context, raceConditions)
            applyColorAndText(color, text)
        }

    }
