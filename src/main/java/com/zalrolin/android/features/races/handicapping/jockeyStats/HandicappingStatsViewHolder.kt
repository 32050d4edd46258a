/*
 * Fills one stats row from a StatsEntry: the title and headline counts, a return figure coloured
 * by a threshold, and optional win, place, show and earnings blocks.
 */
package com.zalrolin.android.features.races.handicapping.jockeyStats

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.binding.JockeyTrainerStatsItemBinding
import app.model.StatsEntry
import app.util.format
import app.util.resolveThemeAttribute
import app.util.toDecimal

import com.zalrolin.android.R

class HandicappingStatsViewHolder(
    private val views: JockeyTrainerStatsItemBinding
): RecyclerView.ViewHolder(views.root) {
    fun bindStats(stats: StatsEntry) {
        with (views) {
            statsTitle.text = stats.category
            startsValue.text = "${stats.starts}"
            winPctValue.text = stats.winPercent
            twoDollarReturnValue.apply {
                text = stats.roi.format(false, true)
                // A return of 2 or more, for example 2.40, gets highlightColor. Anything lower,
                // for example 1.80, uses the theme's colorPrimary, so a recycled row never keeps
                // the old colour.
                if (stats.roi >= 2.toDecimal()) {
                    setTextColor(highlightColor)
                } else {
                    val colorPrimary = context.resolveThemeAttribute(R.attr.colorPrimary)
                    setTextColor(colorPrimary)
                }
            }

            // A null value hides its whole group. The texts below are still set and would read
            // "null", but they stay hidden with the group.
            winGroup.visibility = if (stats.wins != null) View.VISIBLE else View.GONE
            placeGroup.visibility = if (stats.places != null) View.VISIBLE else View.GONE
            showGroup.visibility = if (stats.shows != null) View.VISIBLE else View.GONE
            earningsGroup.visibility = if (stats.earnings != null) View.VISIBLE else View.GONE

            winValue.text = "${stats.wins}"
            placeValue.text = "${stats.places}"
            showValue.text = "${stats.shows}"
            earningsValue.text = stats.earnings
        }
    }
}
