/*
 * Thoroughbred figures use the same value, rank and sort-order triple, grouped into nullable pace,
 * speed and class blocks, plus the prior run style with its own sort order.
 */
package com.zalrolin.android.data.network.models.races

// Thoroughbred runner stats carried by the entries responses.
data class TBStatsResponse(
    val paceStats: PaceStats?,
    val speedStats: SpeedStats?,
    val classStats: ClassStats?,
    val priorRunStyle: String?,
    val runStyleSortOrder: Int?
) {
    /**
     * Pace values are Double, unlike the Float values of the harness PaceStats.
     */
    data class PaceStats(
        val averagePaceE1: Double?,
        val averagePaceE1Rank: Int?,
        val averagePaceE1SortOrder: Int?,
        val averagePaceE2: Double?,
        val averagePaceE2Rank: Int?,
        val averagePaceE2SortOrder: Int?,
        val averagePaceLP: Double?,
        val averagePaceLPRank: Int?,
        val averagePaceLPSortOrder: Int?
    )

    /**
     * speedPoints is the only figure here with no rank or sort order.
     */
    data class SpeedStats(
        val averageSpeed: Int?,
        val averageSpeedRank: Int?,
        val averageSpeedSortOrder: Int?,
        val averageSpeedLast3: Int?,
        val averageSpeedLast3Rank: Int?,
        val averageSpeedLast3SortOrder: Int?,
        val bestSpeedAtDistance: Int?,
        val bestSpeedAtDistanceRank: Int?,
        val bestSpeedAtDistanceSortOrder: Int?,
        val speedPoints: Int?
    )

    /**
     * Adds the prime power triple to the class fields shared with the harness ClassStats.
     */
    data class ClassStats(
        val averageClass: Float?,
        val averageClassRank: Int?,
        val averageClassSortOrder: Int?,
        val lastClass: Float?,
        val lastClassRank: Int?,
        val lastClassSortOrder: Int?,
        val primePower: Float?,
        val primePowerRank: Int?,
        val primePowerSortOrder: Int?
    )
}
