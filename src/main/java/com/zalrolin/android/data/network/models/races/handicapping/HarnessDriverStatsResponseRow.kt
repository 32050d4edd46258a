package com.zalrolin.android.data.network.models.races.handicapping

// One row of a harness driver's stats; statsType names the row's HarnessStatTypes entry.
data class HarnessDriverStatsResponseRow(
    val statsType: String?,
    val starts: Int?,
    val winPercent: String?,
    val roi: String?,
    val rank: Int?
)
