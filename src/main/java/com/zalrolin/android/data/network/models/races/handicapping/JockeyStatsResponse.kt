/*
 * Carries one jockey's identifiers, name, duration and two lists of stat rows; every field is
 * nullable, so any may be absent.
 */
package com.zalrolin.android.data.network.models.races.handicapping

data class JockeyStatsResponse(
        val jockeyId: Long?,
        val trackId: String?,
        val jockeyName: String?,
        val duration: String?,
        val jockeyAllStats: List<StatsResponseRow>?,
        val jockeyKeyStats: List<StatsResponseRow>?
)
