/*
 * Holds one runner's place result, with every field nullable, so callers must handle a missing
 * name, seq or payout.
 */
package com.zalrolin.android.data.network.models.races

data class PlaceResultsResponse(
    val horseName: String?,
    val programNumber: String?,
    val reason1: String?,
    val reason2: String?,
    val reason3: String?,
    val seq: Int?,
    val showPayout: Float?,
    val placePayout: Float?,
)
