/*
 * Holds one row view of the offspring summary table and fills it from a HandicappingStat.
 */
package com.zalrolin.android.features.races.handicapping.damSireStats

import androidx.recyclerview.widget.RecyclerView
import app.binding.OffspringSummaryItemBinding
import app.model.HandicappingStat

class OffspringSummaryTableViewHolder(private val binding: OffspringSummaryItemBinding): RecyclerView.ViewHolder(binding.root) {

    /**
     * Shows only name and value; the stat's position is not displayed.
     */
    fun bindSummaryItem(summaryItem: HandicappingStat) {
        binding.apply {
            offspringItemName.text = summaryItem.name
            offspringItemValue.text = summaryItem.value
        }
    }

}
