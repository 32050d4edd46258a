/*
 * Shows one row per runner's win, place and show pool data. The fragment calls submitPools with
 * the rows and the current sort, and onBindViewHolder gives each row the track type fixed at
 * construction. The adapter keeps the last committed sort, so it can tell the caller when a new
 * list also brings a new sort.
 */
package com.zalrolin.android.features.races.raceData.pools

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.PoolsItemBinding
import app.race.WpsPools
import com.zalrolin.android.data.enums.SortOrder
import com.zalrolin.android.data.enums.TrackType

class PoolsAdapter(private val trackType: TrackType) : ListAdapter<WpsPools, PoolsViewHolder>(PoolsDiffUtil()) {

    /**
     * Sort order from the last committed submission. It stays null until the first commit callback
     * runs.
     */
    private var sortOrder: SortOrder? = null
    private var sortField: PoolsSorter.PoolsSortField? = null

    fun submitPools(items: List<WpsPools>, sortOrder: SortOrder, sortField: PoolsSorter.PoolsSortField, onSortChanged: () -> Unit) {
        submitList(items)
        val oldItems = currentList
        // Once the list is committed, notify the caller if the items and the sort differ
        submitList(items) {
            // The stored sort starts as null, so on the first submission any non-null field counts
            // as changed. Either way, the items must also differ from oldItems before
            // onSortChanged fires.
            if (items != oldItems && (sortField != this.sortField || sortOrder != this.sortOrder)) {
                onSortChanged()
            }
            // These are updated only after the comparison, so the next call compares against this
            // submission's sort.
            this.sortField = sortField
            this.sortOrder = sortOrder
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoolsViewHolder {
        val binding = PoolsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PoolsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PoolsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindAll(item, trackType)
    }
}
