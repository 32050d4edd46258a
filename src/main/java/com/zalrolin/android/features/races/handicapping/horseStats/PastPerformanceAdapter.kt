/*
 * Shows a horse's past races in a RecyclerView. It keeps the list itself and hands each row, along
 * with the replay click callback, to PastPerformanceViewHolder.
 */
package com.zalrolin.android.features.races.handicapping.horseStats

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PastPerformanceBinding
import app.model.PastPerformanceRace

class PastPerformanceAdapter(private val onReplayClicked: (PastPerformanceRace) -> Unit) : RecyclerView.Adapter<PastPerformanceViewHolder>() {
    /**
     * Starts empty, so no rows appear until setPastPerformances is called.
     */
    private var pastPerformances = listOf<PastPerformanceRace>()

    override fun getItemCount(): Int = pastPerformances.size

    /**
     * Swaps the list reference and rebinds every row.
     */
    fun setPastPerformances(pastPerformances: List<PastPerformanceRace>) {
        this.pastPerformances = pastPerformances
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PastPerformanceViewHolder, position: Int) {
        val pp = pastPerformances[position]
        // Every row gets the same callback and calls it with its own race.
        holder.bindPastPerformance(pp, onReplayClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PastPerformanceViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return PastPerformanceViewHolder(PastPerformanceBinding.inflate(layoutInflater, parent, false))
    }

}
