/*
 * Tells the list differ whether two Workout values are the same workout and whether a shown row
 * needs rebinding.
 */
package com.zalrolin.android.features.races.handicapping.horseStats

import androidx.recyclerview.widget.DiffUtil

import app.model.Workout

class WorkoutsDiffUtil : DiffUtil.ItemCallback<Workout>() {
    /**
     * A workout is identified by horse, bris code, race, program number and date together; if any
     * one differs, it is a different row.
     */
    override fun areItemsTheSame(oldItem: Workout, newItem: Workout): Boolean =
        oldItem.horseId == newItem.horseId &&
                oldItem.brisCode == newItem.brisCode &&
                oldItem.raceNumber == newItem.raceNumber &&
                oldItem.programNumber == newItem.programNumber &&
                oldItem.date == newItem.date

    override fun areContentsTheSame(oldItem: Workout, newItem: Workout): Boolean = oldItem == newItem
}
