/*
 * Holds one leaderboard result page: a status, two paging counts, the ranked contest entries and
 * the track detail rows.
 */
package com.zalrolin.android.data.network.models.offers

data class LeaderboardDetailsResponse(
    val modelStatus: String?,
    val limit: Int?,
    val totalRecordCount: Int?,
    val leaderboardContestList: List<LeaderboardDetailsResponseEntry>,
    val leaderboardContestTrackDetailsList: List<LeaderboardDetailsResponseTrack>
)
