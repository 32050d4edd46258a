/*
 * Holds the response shape for a favorite runner plus preview instances and a converter. A runner
 * carries a list of TodaysEntryDetailsResponse entries, which come either from the network or from
 * UpcomingStartsResponse via toTodaysEntryDetails.
 */
package com.zalrolin.android.data.network.models.brinezo

import app.util.DateUtils.formatIsoDate
import app.util.DateUtils.now

/**
 * Every field is nullable, so readers must handle any value being absent.
 */
data class FavoriteRunnersResponse(
    val uuid: String?,
    val runnerId: Long?,
    val runnerName: String?,
    val breedType: String?,
    val whereBred: String?,
    val yearOfBirth: Long?,
    val comment: String?,
    val todaysEntryDetails: List<TodaysEntryDetailsResponse>?,
    val latestActivityDate: String?
)

val mockTodaysEntryDetailsResponse = TodaysEntryDetailsResponse(
    brisCode = "brisCode",
    trackName = "trackName",
    bdsTrackType = "TB",
    raceDate = "raceDate",
    raceNumber = 0,
    runnerName = "name",
    breedType = "breedType",
    age = 20,
    colorDescription = "colorDescription",
    sex = "G",
    silkUrl = "silkUrl"
)

/**
 * latestActivityDate is computed once, when this top-level property is first initialized, so it
 * keeps that moment rather than updating per read.
 */
val mockFavoriteRunnersResponse = FavoriteRunnersResponse(
    uuid = "uuid",
    runnerId = 0,
    runnerName = "name",
    breedType = "breedType",
    whereBred = "whereBred",
    yearOfBirth = 1234,
    comment = "test",
    todaysEntryDetails = listOf(
        mockTodaysEntryDetailsResponse
    ),
    latestActivityDate = formatIsoDate(now())
)

/**
 * Renames trackType to bdsTrackType and always leaves age, colorDescription and sex null, so
 * entries built here lack those details.
 */
fun UpcomingStartsResponse.toTodaysEntryDetails(): TodaysEntryDetailsResponse =
    TodaysEntryDetailsResponse(
        brisCode = this.brisCode,
        trackName = this.trackName,
        bdsTrackType = this.trackType,
        raceDate = this.raceDate,
        raceNumber = this.raceNumber,
        runnerName = this.runnerName,
        breedType = this.breedType,
        age = null,
        colorDescription = null,
        sex = null,
        silkUrl = this.silkUrl
    )
