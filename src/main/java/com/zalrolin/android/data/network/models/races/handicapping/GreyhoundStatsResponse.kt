/*
 * A greyhound's handicapping data with its jockeyAllStats and jockeyKeyStats rows.
 */
package com.zalrolin.android.data.network.models.races.handicapping

data class GreyhoundStatsResponse(
    val handicappingData: GreyhoundHandicappingData?,
    val jockeyAllStats: List<StatsResponseRow>?,
    val jockeyKeyStats: List<StatsResponseRow>?
)
