/*
 * Compound view that shows the offspring summary table as a RecyclerView filled by
 * OffspringSummaryTableAdapter. Callers pass rows through addSummaryData, and the adapter diffs
 * each new list against the one before.
 */
package com.zalrolin.android.features.races.handicapping.damSireStats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OffspringSummaryTableBinding
import app.model.HandicappingStat

class OffspringSummaryTableView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout's views straight into this
     * ConstraintLayout.
     */
    private val binding = OffspringSummaryTableBinding.inflate(LayoutInflater.from(context), this)
    private val summaryAdapter = OffspringSummaryTableAdapter()

    init {
        binding.recyclerView.apply {
            adapter = summaryAdapter
            // With no item animator, rows changed by a diff update in place without animating.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * Replaces the whole table; only rows the diff finds added, removed or changed are redrawn.
     */
    fun addSummaryData(summaryItems: List<HandicappingStat>) {
        summaryAdapter.submitList(summaryItems)
    }
}
