package com.zalrolin.android.data.network.models.races

// Payout of one exotic pool of a race result.
data class ExoticResultsResponse(
    val seq: Int?,
    val poolName: String?,
    val base: Double?,
    val value: Double?,
    val result: String?,
    val reason1: String?,
    val reason2: String?,
    val reason3: String?
)
