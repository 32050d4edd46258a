package com.zalrolin.android.data.network.models.races

// The win, place and show pools of a race, one entry per runner.
data class WPSPoolsResponse(
    val entries: List<WPSEntriesResponse>?
)
