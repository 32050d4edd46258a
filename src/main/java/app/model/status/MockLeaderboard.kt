/*
 * Top-level leaderboard built once, on file initialization, by passing the mock response through
 * fromResponse.
 */
package app.model.status

import com.zalrolin.android.data.network.models.offers.mockLeaderboardDetailsResponse

val mockLeaderboard = ContestLeaderboard.fromResponse(mockLeaderboardDetailsResponse)
