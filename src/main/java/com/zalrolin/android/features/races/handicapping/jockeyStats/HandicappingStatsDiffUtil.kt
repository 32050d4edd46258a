package com.zalrolin.android.features.races.handicapping.jockeyStats

import androidx.recyclerview.widget.DiffUtil

import app.race.OddsTrend

class HandicappingStatsDiffUtil : DiffUtil.ItemCallback<OddsTrend>() {
    /**
     * Items of different subtypes are never the same row. Each subtype is matched on its own key,
     * e.g. StatsRowEntry by raceId and DriverEntry by driverName.
     */
    override fun areItemsTheSame(oldItem: OddsTrend, newItem: OddsTrend): Boolean {
        return if (oldItem is OddsTrend.StatsRowEntry && newItem is OddsTrend.StatsRowEntry) {
            oldItem.raceId == newItem.raceId
        } else if (oldItem is OddsTrend.TrainerSummaryEntry && newItem is OddsTrend.TrainerSummaryEntry) {
            oldItem.entryId == newItem.entryId
        } else if (oldItem is OddsTrend.TrainerJockeyEntry && newItem is OddsTrend.TrainerJockeyEntry) {
            oldItem.sequence == newItem.sequence
        } else if (oldItem is OddsTrend.DriverEntry && newItem is OddsTrend.DriverEntry) {
            oldItem.driverName == newItem.driverName
        } else oldItem is OddsTrend.OffspringEntry && newItem is OddsTrend.OffspringEntry && oldItem.horseId == newItem.horseId
    }

    /**
     * Only these eight stats are compared. A change limited to other fields, such as category,
     * does not rebind the row.
     */
    override fun areContentsTheSame(oldItem: OddsTrend, newItem: OddsTrend): Boolean =
        oldItem.starts == newItem.starts &&
                oldItem.winPercent == newItem.winPercent &&
                oldItem.roi == newItem.roi &&
                oldItem.wins == newItem.wins &&
                oldItem.places == newItem.places &&
                oldItem.shows == newItem.shows &&
                oldItem.rank == newItem.rank &&
                oldItem.earnings == newItem.earnings
}
