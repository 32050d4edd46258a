/*
 * Feeds a list of past-performance races into a RecyclerView. setPastPerformances replaces the
 * backing list and rebinds everything, onCreateViewHolder inflates a fresh row binding, and
 * onBindViewHolder hands each position's race to the holder's bindPastPerformance.
 */
package com.zalrolin.android.features.races.handicapping

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewHolderGreyhoundPpBinding
import app.model.PastPerformanceRace

class GreyhoundPastPerformanceAdapter: RecyclerView.Adapter<GreyhoundPastPerformanceViewHolder>() {

  /**
   * Starts empty, so no rows exist before setPastPerformances runs.
   */
  private var pastPerformances: List<PastPerformanceRace> = emptyList()

  /**
   * Stores the list by reference and rebinds every row.
   */
  fun setPastPerformances(pastPerformances: List<PastPerformanceRace>) {
    this.pastPerformances = pastPerformances
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GreyhoundPastPerformanceViewHolder {
    val binding = ViewHolderGreyhoundPpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return GreyhoundPastPerformanceViewHolder(binding)
  }

  override fun onBindViewHolder(holder: GreyhoundPastPerformanceViewHolder, position: Int) {
    // The index is safe only while it is below pastPerformances.size, the count that getItemCount
    // returns.
    holder.bindPastPerformance(pastPerformances[position])
  }

  override fun getItemCount() = pastPerformances.size
}
