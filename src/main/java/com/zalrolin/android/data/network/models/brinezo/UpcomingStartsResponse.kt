package com.zalrolin.android.data.network.models.brinezo

// A favorite runner's next start.
data class UpcomingStartsResponse(
    val brisCode: String?,
    val trackName: String?,
    val trackType: String?,
    val raceDate: String?,
    val raceNumber: Int?,
    val runnerName: String?,
    val breedType: String?,
    val silkUrl: String?
)
