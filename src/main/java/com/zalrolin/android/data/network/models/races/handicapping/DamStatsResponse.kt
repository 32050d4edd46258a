/*
 * A dam's stats nest in levels: the summary holds the dam's own race record and an offspring
 * summary, beside a per-offspring stats list.
 */
package com.zalrolin.android.data.network.models.races.handicapping

// Stats of a dam: its summary and its offspring's results.
data class DamStatsResponse(
    val brisId: Long?,
    val bdsDamSummary: DamSummary?,
    val bdsDamOffspringStats: List<OffspringStats>?
) {
    /**
     * Identity and breeding of the dam, with its own record and offspring totals nested.
     */
    data class DamSummary(
        val horseName: String?,
        val sireName: String?,
        val color: String?,
        val sexDescription: String?,
        val foaling: String?,
        val breeder: String?,
        val whereBred: String?,
        val damRecord: DamRecord?,
        val damOffspringSummary: DamOffspringSummary?
    )

    /**
     * The dam's own starts split into career, age, surface, distance and track-condition
     * RaceRecords.
     */
    data class DamRecord(
        val racePerformance: String?,
        val firstStart: String?,
        val careerRecord: RaceRecord?,
        val twoYoRecord: RaceRecord?,
        val threeYoRecord: RaceRecord?,
        val allWeather: RaceRecord?,
        val routes: RaceRecord?,
        val sprints: RaceRecord?,
        val turf: RaceRecord?,
        val wetTracks: RaceRecord?
    )

    /**
     * Starters and winners per surface; foals and stakeWinner come as text while the other counts
     * are Int.
     */
    data class DamOffspringSummary(
        val foals: String?,
        val starter: Int?,
        val winner: Int?,
        val stakeWinner: String?,
        val twoYearWinnerPercentage: String?,
        val turfStarters: Int?,
        val turfWinners: Int?,
        val dirtStarters: Int?,
        val dirtWinners: Int?,
        val awStarters: Int?,
        val awWinners: Int?,
        val awd: Float?,
        val dpi: Float?
    )
}
