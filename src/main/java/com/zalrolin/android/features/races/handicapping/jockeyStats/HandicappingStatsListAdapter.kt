/*
 * Feeds StatsEntry rows into a RecyclerView for the handicapping stats screens. Each row gets one
 * HandicappingStatsViewHolder, and HandicappingStatsDiffUtil diffs each submitted list.
 */
package com.zalrolin.android.features.races.handicapping.jockeyStats

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import app.binding.JockeyTrainerStatsItemBinding
import app.model.StatsEntry

class HandicappingStatsListAdapter(
    diffCallback: HandicappingStatsDiffUtil = HandicappingStatsDiffUtil()
): ListAdapter<StatsEntry, HandicappingStatsViewHolder>(diffCallback) {

    /**
     * All rows share one item layout, whatever the StatsEntry subtype.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HandicappingStatsViewHolder =
        JockeyTrainerStatsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .run {
                HandicappingStatsViewHolder(this)
            }

    override fun onBindViewHolder(
        holder: HandicappingStatsViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        // bindStats resets the text, colour and visibility it handles on every bind, so a recycled
        // row keeps none of these from its last item.
        holder.bindStats(item)
    }

    override fun getItemCount(): Int = currentList.size
}
