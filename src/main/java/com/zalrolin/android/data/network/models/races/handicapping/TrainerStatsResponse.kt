/*
 * A trainer's stats at a track over a duration: key stats rows plus all and key jockey tables.
 */
package com.zalrolin.android.data.network.models.races.handicapping

data class TrainerStatsResponse(
    val trainerId: Long?,
    val trackId: String?,
    val trainerName: String?,
    val duration: String?,
    val trainerKeyStats: List<TrainerSummaryStats>?,
    val jockeyAllStats: List<StatsResponseRow>?,
    val jockeyKeyStats: List<StatsResponseRow>?
)
