package com.zalrolin.android.data.network.models.races.handicapping

// A greyhound's handicapping data and past races.
data class GreyhoundHandicappingData(
    val runnerName: String?,
    val sex: String?,
    val sireName: String?,
    val damName: String?,
    val trainerName: String?,
    val kennelName: String?,
    val whelpDate: String?,
    val bestTime: String?,
    val pastPerformance: List<GreyhoundStatsPastPerformance>?
)
