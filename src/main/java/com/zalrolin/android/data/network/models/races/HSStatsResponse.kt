/*
 * Each harness figure arrives as a value, its rank and a sort order, grouped into nullable pace,
 * speed and class blocks.
 */
package com.zalrolin.android.data.network.models.races

// Harness runner stats carried by the entries responses.
data class HSStatsResponse(
    val paceStats: PaceStats?,
    val speedStats: SpeedStats?,
    val classStats: ClassStats?
) {
    /**
     * Pace at three points, early, mid and late, as Float values.
     */
    data class PaceStats(
        val earlyPace: Float?,
        val earlyPaceRank: Int?,
        val earlyPaceSortOrder: Int?,
        val midPace: Float?,
        val midPaceRank: Int?,
        val midPaceSortOrder: Int?,
        val latePace: Float?,
        val latePaceRank: Int?,
        val latePaceSortOrder: Int?
    )

    /**
     * Speed figures are whole numbers, unlike the pace and class values.
     */
    data class SpeedStats(
        val averageSpeed: Int?,
        val averageSpeedRank: Int?,
        val averageSpeedSortOrder: Int?,
        val bestSpeed: Int?,
        val bestSpeedRank: Int?,
        val bestSpeedSortOrder: Int?
    )

    /**
     * Same fields as TBStatsResponse.ClassStats minus the prime power triple, yet a separate type.
     */
    data class ClassStats(
        val averageClass: Float?,
        val averageClassRank: Int?,
        val averageClassSortOrder: Int?,
        val lastClass: Float?,
        val lastClassRank: Int?,
        val lastClassSortOrder: Int?
    )
}
