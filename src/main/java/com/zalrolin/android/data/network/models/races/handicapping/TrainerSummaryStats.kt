package com.zalrolin.android.data.network.models.races.handicapping

// One summary row of a trainer's stats; statsType names the row's HarnessStatTypes entry.
data class TrainerSummaryStats(
    val statsType: String?,
    val starts: Int?,
    val winPercent: String?,
    val roi: String?,
    val rank: Int?
)
