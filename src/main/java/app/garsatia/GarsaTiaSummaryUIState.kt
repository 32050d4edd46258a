/*
 * Immutable screen state: an optional offer plus separate details and leaderboard loading flags.
 */
package app.garsatia

import app.model.status.Offer

data class GarsaTiaSummaryUIState(
    val offer: Offer? = null,
    val detailsLoading: Boolean = false,
    val leaderboardLoading: Boolean = false
)
