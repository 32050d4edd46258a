/*
 * Describes one race entry for a runner; every field is nullable, so consumers must handle any
 * missing value.
 */
package com.zalrolin.android.data.network.models.brinezo

data class TodaysEntryDetailsResponse(
    val brisCode: String?,
    val trackName: String?,
    val bdsTrackType: String?,
    val raceDate: String?,
    val raceNumber: Int?,
    val runnerName: String?,
    val breedType: String?,
    val age: Int?,
    val colorDescription: String?,
    val sex: String?,
    val silkUrl: String?
)
