package com.zalrolin.android.data.network.models.races.handicapping

// Harness runner stats.
data class HarnessStatsResponse(
    val brisId: Long?,
    val raceDate: String?,
    val name: String?,
    val age: Int?,
    val color: String?,
    val sex: String?,
    val sireName: String?,
    val damName: String?,
    val damSireName: String?,
    val ownerName: String?,
    val trainerName: String?,
    val breederName: String?,
    val summaryStats: List<StatsResponseRow>?
)
