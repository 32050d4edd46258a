package com.zalrolin.android.data.network.models.races

// Win payout of one runner of a race result.
data class WinResultsResponse(
    val programNumber: String?,
    val value: String?
)
