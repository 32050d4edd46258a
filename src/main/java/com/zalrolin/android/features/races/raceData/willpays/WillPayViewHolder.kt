/*
 * Shows one will-pay group as a header, with its description and qualifier, above a nested runners
 * RecyclerView. WillPaysAdapter calls bindAll with any saved layout state for the position. It
 * reads getLayoutState before it rebinds the holder to another group. It also gives every holder
 * one shared view pool through setRunnersViewPool, so runner rows are recycled across groups.
 */
package com.zalrolin.android.features.races.raceData.willpays

import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.race.WillPays
import app.race.WillPayRunner
import com.zalrolin.android.R

class WillPayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val runnersList: RecyclerView = itemView.findViewById(R.id.vh_will_pays_runners_list)
    /**
     * The layout must give the runners list a LinearLayoutManager, because a null or different
     * manager makes this cast throw while the holder is built.
     */
    private val runnersListLayoutManager: LinearLayoutManager =
        (runnersList.layoutManager as LinearLayoutManager)

    private fun bindRunners(list: List<WillPayRunner>, layoutState: Parcelable?) {
        val adapter = WillPayRunnersAdapter().apply { submitList(list) }
        runnersList.adapter = adapter
        // With no saved state, the list scrolls back to the first runner, so a recycled holder
        // does not keep the previous group's scroll offset.
        if (layoutState == null) {
            runnersListLayoutManager.scrollToPositionWithOffset(0, 0)
        } else {
            runnersListLayoutManager.onRestoreInstanceState(layoutState)
        }
    }

    fun bindAll(willPay: WillPays, layoutState: Parcelable?) {
        bindHeader(willPay.describe(), willPay.qualifier)
        bindRunners(willPay.runners, layoutState)
    }

    fun bindHeader(raceDataHeaderTitle: String, previousWinners: String) {
        val headerTitle: TextView = itemView.findViewById(R.id.race_data_header_title)
        val headerSubtitle: TextView = itemView.findViewById(R.id.race_data_header_subtitle)
        headerTitle.text = raceDataHeaderTitle
        headerSubtitle.text = previousWinners
    }

    fun getLayoutState(): Parcelable? {
        return runnersListLayoutManager.onSaveInstanceState()
    }

    fun setRunnersViewPool(viewPool: RecyclerView.RecycledViewPool) {
        runnersList.setRecycledViewPool(viewPool)
    }
}
