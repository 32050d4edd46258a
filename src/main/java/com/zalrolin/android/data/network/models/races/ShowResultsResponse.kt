/*
 * Holds one horse's show-pool payout line; every field is nullable.
 */
package com.zalrolin.android.data.network.models.races

data class ShowResultsResponse(
    val horseName: String?,
    val programNumber: String?,
    val reason1: String?,
    val reason2: String?,
    val reason3: String?,
    val seq: Int?,
    val showPayout: Float?
)
