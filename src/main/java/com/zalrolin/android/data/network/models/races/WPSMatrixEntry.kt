package com.zalrolin.android.data.network.models.races

// One runner's place in the win/place/show payout matrix of a result.
data class WPSMatrixEntry(
    val seq: Int?,
    val postPosition: Int?,
    val programNumber: String?,
    val horseName: String?,
    val winPayout: Double?,
    val placePayout: Double?,
    val showPayout: Double?,
    val jockeyFullName: String?,
    val trainerFullName: String?
)
