/*
 * Tells the adapter's list diffing how rows line up between submissions; areItemsTheSame pairs
 * rows first, and areContentsTheSame is then asked only for matched pairs to decide whether to
 * rebind.
 */
package com.zalrolin.android.features.races.raceData.scratchesAndChanges

import androidx.recyclerview.widget.DiffUtil

class ScratchesChangesDiffUtil : DiffUtil.ItemCallback<ScratchesChangesAdapter.Row>() {
    override fun areItemsTheSame(oldItem: ScratchesChangesAdapter.Row, newItem: ScratchesChangesAdapter.Row): Boolean {
        return when {
            oldItem is ScratchesChangesAdapter.Row.RunnerEntry && newItem is ScratchesChangesAdapter.Row.RunnerEntry -> {
                // A runner is keyed by program number plus change type, so one runner with two
                // kinds of change gives two separate items.
                oldItem.entry.programNumber == newItem.entry.programNumber && oldItem.entry.changeType == newItem.entry.changeType
            }
            oldItem is ScratchesChangesAdapter.Row.RaceNumberHeader && newItem is ScratchesChangesAdapter.Row.RaceNumberHeader -> {
                oldItem.raceNumber == newItem.raceNumber
            }
            oldItem is ScratchesChangesAdapter.Row.NoChangesEntry && newItem is ScratchesChangesAdapter.Row.NoChangesEntry -> {
                // Any empty-race placeholder matches any other, since it carries no data.
                true
            }
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: ScratchesChangesAdapter.Row, newItem: ScratchesChangesAdapter.Row): Boolean {
        return when {
            // Only these three fields are compared: program "3", same change type, new description
            // gives the same item but different contents, so it is rebound in place.
            oldItem is ScratchesChangesAdapter.Row.RunnerEntry && newItem is ScratchesChangesAdapter.Row.RunnerEntry ->
                oldItem.entry.changeType == newItem.entry.changeType &&
                        oldItem.entry.horseName == newItem.entry.horseName &&
                        oldItem.entry.description == newItem.entry.description
            oldItem is ScratchesChangesAdapter.Row.RaceNumberHeader && newItem is ScratchesChangesAdapter.Row.RaceNumberHeader -> {
                // Identity already compared the race number, which is all a header shows.
                true
            }
            oldItem is ScratchesChangesAdapter.Row.NoChangesEntry && newItem is ScratchesChangesAdapter.Row.NoChangesEntry -> {
                true
            }
            else -> false
        }
    }
}
