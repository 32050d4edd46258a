package com.zalrolin.android.data.network.models.races

// One point of a runner's odds trend: the odds text and the change from the point before.
data class OddsResponse(
    val oddsText: String?,
    val change: Float?
)
