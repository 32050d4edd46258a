/*
 * Tells the list diff which runner rows are the same row and whether a row's shown numbers
 * changed.
 */
package com.zalrolin.android.features.races.raceData.pools

import androidx.recyclerview.widget.DiffUtil
import app.race.WpsPools

class PoolsDiffUtil : DiffUtil.ItemCallback<WpsPools>(){

    override fun areItemsTheSame(oldItem: WpsPools, newItem: WpsPools): Boolean {
        // Post position is the row identity, so a re-sort moves rows rather than replacing them.
        return oldItem.postPosition == newItem.postPosition
    }

    override fun areContentsTheSame(oldItem: WpsPools, newItem: WpsPools): Boolean {
        // Live odds are compared by their toString text. The three pool amounts and their
        // percentages are compared directly.
        return (oldItem.postPosition == newItem.postPosition) &&
                (oldItem.liveOdds.toString() == newItem.liveOdds.toString()) &&
                (oldItem.win == newItem.win) &&
                (oldItem.winPct == newItem.winPct) &&
                (oldItem.place == newItem.place) &&
                (oldItem.placePct == newItem.placePct) &&
                (oldItem.show == newItem.show) &&
                (oldItem.showPct == newItem.showPct)
    }
}
