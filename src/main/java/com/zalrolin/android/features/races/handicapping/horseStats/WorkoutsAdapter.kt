/*
 * Shows a list of Workout items in a RecyclerView, reusing the PastPerformanceViewHolder row and
 * its bindWorkout method. New lists go through the ListAdapter, and WorkoutsDiffUtil decides which
 * rows change.
 */
package com.zalrolin.android.features.races.handicapping.horseStats

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import app.binding.PastPerformanceBinding
import app.model.Workout

class WorkoutsAdapter(diffCallback: WorkoutsDiffUtil = WorkoutsDiffUtil()) : ListAdapter<Workout, PastPerformanceViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PastPerformanceViewHolder =
        PastPerformanceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .run { PastPerformanceViewHolder(this) }

    override fun onBindViewHolder(holder: PastPerformanceViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindWorkout(item)
    }

    /**
     * Reads the size of the list the differ last applied, so it matches what getItem can index.
     */
    override fun getItemCount(): Int = currentList.size
}
