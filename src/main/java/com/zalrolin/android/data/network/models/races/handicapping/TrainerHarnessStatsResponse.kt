/*
 * Harness trainer stats: summary and combo rows as TrainerSummaryStats, jockey tables as
 * StatsResponseRow.
 */
package com.zalrolin.android.data.network.models.races.handicapping

data class TrainerHarnessStatsResponse(
    val trainerName: String?,
    val summaryStats: List<TrainerSummaryStats>?,
    val jockeyAllStats: List<StatsResponseRow>?,
    val jockeyKeyStats: List<StatsResponseRow>?,
    val comboStats: List<TrainerSummaryStats>?
)
