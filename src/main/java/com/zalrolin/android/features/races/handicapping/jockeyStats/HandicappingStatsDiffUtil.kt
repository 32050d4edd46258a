/*
 * Matches StatsEntry rows between old and new lists for the stats adapter, using an identity field
 * chosen per subtype and a fixed set of shared statistics for content.
 */
package com.zalrolin.android.features.races.handicapping.jockeyStats

import androidx.recyclerview.widget.DiffUtil

import app.model.StatsEntry

class HandicappingStatsDiffUtil : DiffUtil.ItemCallback<StatsEntry>() {
    /**
     * Each subtype has its own key: race id, entry id, sequence, driver name or horse id. Entries
     * of different subtypes never match, so a row that changes subtype is removed and inserted
     * again.
     */
    override fun areItemsTheSame(oldItem: StatsEntry, newItem: StatsEntry): Boolean {
        return if (oldItem is StatsEntry.StatsRowEntry && newItem is StatsEntry.StatsRowEntry) {
            oldItem.raceId == newItem.raceId
        } else if (oldItem is StatsEntry.TrainerSummaryEntry && newItem is StatsEntry.TrainerSummaryEntry) {
            oldItem.entryId == newItem.entryId
        } else if (oldItem is StatsEntry.TrainerJockeyEntry && newItem is StatsEntry.TrainerJockeyEntry) {
            oldItem.sequence == newItem.sequence
        } else if (oldItem is StatsEntry.DriverEntry && newItem is StatsEntry.DriverEntry) {
            oldItem.driverName == newItem.driverName
        } else oldItem is StatsEntry.OffspringEntry && newItem is StatsEntry.OffspringEntry && oldItem.horseId == newItem.horseId
    }

    /**
     * Only the shared statistics are compared, so a change limited to category or to a subtype's
     * own fields does not rebind the row.
     */
    override fun areContentsTheSame(oldItem: StatsEntry, newItem: StatsEntry): Boolean =
        oldItem.starts == newItem.starts &&
                oldItem.winPercent == newItem.winPercent &&
                oldItem.roi == newItem.roi &&
                oldItem.wins == newItem.wins &&
                oldItem.places == newItem.places &&
                oldItem.shows == newItem.shows &&
                oldItem.rank == newItem.rank &&
                oldItem.earnings == newItem.earnings
}
