/*
 * A harness driver's name with summary and combo stats rows.
 */
package com.zalrolin.android.data.network.models.races.handicapping

data class HarnessDriverStatsResponse(
    val driverName: String?,
    val summaryStats: List<HarnessDriverStatsResponseRow>?,
    val comboStats: List<HarnessDriverStatsResponseRow>?
)
