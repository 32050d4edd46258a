package com.zalrolin.android.data.network.models.races

// One runner's place in the win/place/show payout matrix of a result.
data class WPSMatrixEntry(
    val seq: Int?,
    val postPosition: Int?,
    val programNumber: String?
)
