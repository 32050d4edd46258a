package com.zalrolin.android.data.network.models.races

// Win, place and show pool amounts of one runner.
data class WPSEntriesResponse(
    val programNumber: String,
    val win: String?,
    val winPct: String,
    val place: String?,
    val placePct: String,
    val show: String?,
    val showPct: String
)
