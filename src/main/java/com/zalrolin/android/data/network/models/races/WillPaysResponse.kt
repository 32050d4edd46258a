package com.zalrolin.android.data.network.models.races

// Will pays of a race, one entry per pool.
data class WillPaysResponse(
    val pools: List<WillPayPoolResponse>?
)
