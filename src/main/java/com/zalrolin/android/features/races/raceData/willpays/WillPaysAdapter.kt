/*
 * Outer adapter for will-pay groups; it keeps each group's runner-list scroll position while
 * holders are recycled between positions.
 */
package com.zalrolin.android.features.races.raceData.willpays

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap
import app.race.WillPays
import com.zalrolin.android.R

class WillPaysAdapter : ListAdapter<WillPays, WillPayViewHolder>(WillPayDiffUtil()) {
    private val runnersViewPool = RecyclerView.RecycledViewPool()
    /**
     * Saved runner-list layout states keyed by adapter position, written only when a holder is
     * rebound.
     */
    private val willPayLayoutMap = hashMapOf<Int, Parcelable?>()
    /**
     * Remembers which position each holder last showed; weak keys keep the map from holding
     * holders alive.
     */
    private val lastBoundPositions = WeakHashMap<WillPayViewHolder, Int>()

    private fun getWillPayLayoutState(position: Int): Parcelable? = willPayLayoutMap[position]

    private fun saveWillPayLayoutState(position: Int, layoutState: Parcelable?) {
        willPayLayoutMap[position] = layoutState
    }

    override fun onBindViewHolder(holder: WillPayViewHolder, position: Int) {
        val item = getItem(position)
        // Saves the old position's scroll state before the holder is reused. For example, a holder
        // that showed position 2 and now binds 7 stores its state under 2, then restores whatever
        // was saved for 7.
        lastBoundPositions[holder]?.let { previousPosition ->
            saveWillPayLayoutState(previousPosition, holder.getLayoutState())
        }
        lastBoundPositions[holder] = position
        holder.bindAll(item, getWillPayLayoutState(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WillPayViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_holder_will_pay, parent, false)
        return WillPayViewHolder(view).apply {
            setRunnersViewPool(runnersViewPool)
        }
    }
}
