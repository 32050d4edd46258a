/*
 * ListAdapter for the offspring summary table, with one row per HandicappingStat. Rows are diffed
 * with OffspringSummaryDiffUtil, views are inflated from OffspringSummaryItemBinding, and each
 * row's display is left to OffspringSummaryTableViewHolder.
 */
package com.zalrolin.android.features.races.handicapping.damSireStats

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.OffspringSummaryItemBinding
import app.model.HandicappingStat

class OffspringSummaryTableAdapter(diffCallback: OffspringSummaryDiffUtil = OffspringSummaryDiffUtil()):
        ListAdapter<HandicappingStat, OffspringSummaryTableViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OffspringSummaryTableViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false keeps the row off the parent, because RecyclerView attaches the row
        // itself.
        val binding = OffspringSummaryItemBinding.inflate(inflater, parent, false)
        return OffspringSummaryTableViewHolder(binding)
    }

    override fun getItemCount() = currentList.size

    override fun onBindViewHolder(holder: OffspringSummaryTableViewHolder, position: Int) {
        // Binds from currentList, the list most recently applied by submitList.
        holder.bindSummaryItem(currentList[position])
    }

}
