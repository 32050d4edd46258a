/*
 * Pairs a non-null track with a non-null list of per-race result statuses.
 */
package com.zalrolin.android.data.network.models

data class RaceResultsResponse(
    val track: ResultsTrackResponse,
    val races: List<RaceResultStatusResponse>
)
