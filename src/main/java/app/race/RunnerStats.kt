/*
 * RunnerStats holds one runner's pace, speed, class and run-style figures, and every field is
 * nullable, built from race-entry network responses. The companion's two public builders choose
 * which stats block of an entry to read. A TB block wins over an HS block, and an entry with
 * neither gives an all-null object. Base entries give raw values and sort orders with ranks left
 * null, while live entries give ranks with values left null. The TB run-style sort order is the
 * one field both paths set, so a caller that wants values and ranks together must combine two
 * objects itself.
 */
package app.race

import com.zalrolin.android.data.network.models.races.EntriesBaseResponse
import com.zalrolin.android.data.network.models.races.EntriesLiveResponse
import com.zalrolin.android.data.network.models.races.HSStatsResponse
import com.zalrolin.android.data.network.models.races.TBStatsResponse

/**
 * Pace and class figures are Float and speed figures are Int. Each Rank field is filled only by
 * the live builders, and each SortOrder field is filled only by the base builders, except
 * runStyleSortOrder, which the TB base and TB live builders both set. Each field defaults to null,
 * so RunnerStats() is the empty result.
 */
data class RunnerStats(
    // Pace stats
    val earlyPace: Float? = null,
    val earlyPaceRank: Int? = null,
    val midPace: Float? = null,
    val midPaceRank: Int? = null,
    val latePace: Float? = null,
    val latePaceRank: Int? = null,
    val earlyPaceSortOrder: Int? = null,
    val midPaceSortOrder: Int? = null,
    val latePaceSortOrder: Int? = null,

    // Speed stats
    val averageSpeed: Int? = null,
    val averageSpeedRank: Int? = null,
    val averageDistance: Int? = null,
    val averageDistanceRank: Int? = null,
    val bestSpeed: Int? = null,
    val bestSpeedRank: Int? = null,
    val averageSpeedSortOrder: Int? = null,
    val averageDistanceSortOrder: Int? = null,
    val bestSpeedSortOrder: Int? = null,

    // Class stats
    val averageClass: Float? = null,
    val averageClassRank: Int? = null,
    val lastClass: Float? = null,
    val lastClassRank: Int? = null,
    val primePower: Float? = null,
    val primePowerRank: Int? = null,
    val averageClassSortOrder: Int? = null,
    val lastClassSortOrder: Int? = null,
    val primePowerSortOrder: Int? = null,

    // Run Style stats
    val priorRunStyle: String? = null,
    val speedPoints: Int? = null,
    val runStyleSortOrder: Int? = null
) {
    /**
     * This override replaces the generated data-class toString, so it prints the prefix "Stats("
     * rather than the class name and lists all thirty fields in declaration order. A new
     * constructor field will not appear here unless it is added to this string by hand.
     */
    override fun toString(): String =
        "Stats(earlyPace=$earlyPace, earlyPaceRank=$earlyPaceRank, midPace=$midPace, midPaceRank=$midPaceRank, " +
            "latePace=$latePace, latePaceRank=$latePaceRank, earlyPaceSortOrder=$earlyPaceSortOrder, " +
            "midPaceSortOrder=$midPaceSortOrder, latePaceSortOrder=$latePaceSortOrder, averageSpeed=$averageSpeed, " +
            "averageSpeedRank=$averageSpeedRank, averageDistance=$averageDistance, " +
            "averageDistanceRank=$averageDistanceRank, bestSpeed=$bestSpeed, bestSpeedRank=$bestSpeedRank, " +
            "averageSpeedSortOrder=$averageSpeedSortOrder, averageDistanceSortOrder=$averageDistanceSortOrder, " +
            "bestSpeedSortOrder=$bestSpeedSortOrder, averageClass=$averageClass, averageClassRank=$averageClassRank, " +
            "lastClass=$lastClass, lastClassRank=$lastClassRank, primePower=$primePower, " +
            "primePowerRank=$primePowerRank, averageClassSortOrder=$averageClassSortOrder, " +
            "lastClassSortOrder=$lastClassSortOrder, primePowerSortOrder=$primePowerSortOrder, " +
            "priorRunStyle=$priorRunStyle, speedPoints=$speedPoints, runStyleSortOrder=$runStyleSortOrder)"

    /**
     * The companion is named StatsFactory, so callers may write RunnerStats.fromBaseResponse or
     * RunnerStats.StatsFactory.fromBaseResponse. Only the two entry-level builders are public, and
     * the four per-block mappers stay private.
     */
    companion object StatsFactory {
        /**
         * Builds value-and-sort-order stats from a base entry by handing its TB or HS block to the
         * matching private mapper.
         */
        fun fromBaseResponse(entry: EntriesBaseResponse): RunnerStats {
            // Branch order sets precedence. An entry that carries both statsTb and statsHs is
            // mapped from TB alone, and its HS block is ignored.
            return when {
                entry.statsTb != null -> fromTbStats(entry.statsTb)
                // With neither block present, the else branch spells out every field as null. That
                // object equals RunnerStats() built from the defaults, because data-class equality
                // compares all thirty fields.
                entry.statsHs != null -> fromHsStats(entry.statsHs)
                else -> RunnerStats(
                    earlyPace = null,
                    earlyPaceRank = null,
                    midPace = null,
                    midPaceRank = null,
                    latePace = null,
                    latePaceRank = null,
                    earlyPaceSortOrder = null,
                    midPaceSortOrder = null,
                    latePaceSortOrder = null,
                    averageSpeed = null,
                    averageSpeedRank = null,
                    averageDistance = null,
                    averageDistanceRank = null,
                    bestSpeed = null,
                    bestSpeedRank = null,
                    averageSpeedSortOrder = null,
                    averageDistanceSortOrder = null,
                    bestSpeedSortOrder = null,
                    averageClass = null,
                    averageClassRank = null,
                    lastClass = null,
                    lastClassRank = null,
                    primePower = null,
                    primePowerRank = null,
                    averageClassSortOrder = null,
                    lastClassSortOrder = null,
                    primePowerSortOrder = null,
                    priorRunStyle = null,
                    speedPoints = null,
                    runStyleSortOrder = null
                )
            }
        }

        /**
         * Live counterpart of fromBaseResponse. It uses the same TB-before-HS precedence and the
         * same all-null fallback, but it routes to the live mappers, which carry ranks instead of
         * values.
         */
        fun fromLiveEntry(entry: EntriesLiveResponse): RunnerStats {
            return when {
                // As in the base path, a live entry that has both blocks yields only TB ranks.
                entry.statsTb != null -> fromTbLiveStats(entry.statsTb)
                entry.statsHs != null -> fromHsLiveStats(entry.statsHs)
                else -> RunnerStats(
                    earlyPace = null,
                    earlyPaceRank = null,
                    midPace = null,
                    midPaceRank = null,
                    latePace = null,
                    latePaceRank = null,
                    earlyPaceSortOrder = null,
                    midPaceSortOrder = null,
                    latePaceSortOrder = null,
                    averageSpeed = null,
                    averageSpeedRank = null,
                    averageDistance = null,
                    averageDistanceRank = null,
                    bestSpeed = null,
                    bestSpeedRank = null,
                    averageSpeedSortOrder = null,
                    averageDistanceSortOrder = null,
                    bestSpeedSortOrder = null,
                    averageClass = null,
                    averageClassRank = null,
                    lastClass = null,
                    lastClassRank = null,
                    primePower = null,
                    primePowerRank = null,
                    averageClassSortOrder = null,
                    lastClassSortOrder = null,
                    primePowerSortOrder = null,
                    priorRunStyle = null,
                    speedPoints = null,
                    runStyleSortOrder = null
                )
            }
        }

        /**
         * Maps a TB block into values and sort orders and leaves every Rank null. Each group is
         * read through a safe call, so a missing sub-block nulls only its own group. For example,
         * paceStats present with speedStats null gives the three pace values and pace sort orders,
         * while averageSpeed, averageDistance, bestSpeed, speedPoints and their sort orders stay
         * null.
         */
        private fun fromTbStats(tb: TBStatsResponse): RunnerStats {
            // The speed group does not copy names straight across. averageSpeed takes
            // averageSpeedLast3, averageDistance takes averageSpeed, and bestSpeed takes
            // bestSpeedAtDistance, and each sort order follows the same pairing. The pace averages
            // E1, E2 and LP pass through toFloat to fill the Float pace fields. speedPoints comes
            // from speedStats rather than from the top level of the block, while priorRunStyle and
            // runStyleSortOrder are read directly from tb.
            return RunnerStats(
                // Pace stats
                earlyPace = tb.paceStats?.averagePaceE1?.toFloat(),
                earlyPaceRank = null,
                midPace = tb.paceStats?.averagePaceE2?.toFloat(),
                midPaceRank = null,
                latePace = tb.paceStats?.averagePaceLP?.toFloat(),
                latePaceRank = null,
                earlyPaceSortOrder = tb.paceStats?.averagePaceE1SortOrder,
                midPaceSortOrder = tb.paceStats?.averagePaceE2SortOrder,
                latePaceSortOrder = tb.paceStats?.averagePaceLPSortOrder,

                // Speed stats
                averageSpeed = tb.speedStats?.averageSpeedLast3,
                averageSpeedRank = null,
                averageDistance = tb.speedStats?.averageSpeed,
                averageDistanceRank = null,
                bestSpeed = tb.speedStats?.bestSpeedAtDistance,
                bestSpeedRank = null,
                averageSpeedSortOrder = tb.speedStats?.averageSpeedLast3SortOrder,
                averageDistanceSortOrder = tb.speedStats?.averageSpeedSortOrder,
                bestSpeedSortOrder = tb.speedStats?.bestSpeedAtDistanceSortOrder,

                // Class stats
                averageClass = tb.classStats?.averageClass,
                averageClassRank = null,
                lastClass = tb.classStats?.lastClass,
                lastClassRank = null,
                primePower = tb.classStats?.primePower,
                primePowerRank = null,
                averageClassSortOrder = tb.classStats?.averageClassSortOrder,
                lastClassSortOrder = tb.classStats?.lastClassSortOrder,
                primePowerSortOrder = tb.classStats?.primePowerSortOrder,

                // Run Style stats
                priorRunStyle = tb.priorRunStyle,
                speedPoints = tb.speedStats?.speedPoints,
                runStyleSortOrder = tb.runStyleSortOrder
            )
        }

        /**
         * Maps an HS block into values and sort orders, copying pace values as they are with no
         * conversion. HS supplies no source for averageDistance, primePower or any run-style
         * field, so those fields and their sort orders stay null even when every HS sub-block is
         * present.
         */
        private fun fromHsStats(hs: HSStatsResponse): RunnerStats {
            return RunnerStats(
                // Pace stats
                earlyPace = hs.paceStats?.earlyPace,
                earlyPaceRank = null,
                midPace = hs.paceStats?.midPace,
                midPaceRank = null,
                latePace = hs.paceStats?.latePace,
                latePaceRank = null,
                earlyPaceSortOrder = hs.paceStats?.earlyPaceSortOrder,
                midPaceSortOrder = hs.paceStats?.midPaceSortOrder,
                latePaceSortOrder = hs.paceStats?.latePaceSortOrder,

                // Speed stats
                averageSpeed = hs.speedStats?.averageSpeed,
                averageSpeedRank = null,
                averageDistance = null,
                averageDistanceRank = null,
                bestSpeed = hs.speedStats?.bestSpeed,
                bestSpeedRank = null,
                averageSpeedSortOrder = hs.speedStats?.averageSpeedSortOrder,
                averageDistanceSortOrder = null,
                bestSpeedSortOrder = hs.speedStats?.bestSpeedSortOrder,

                // Class stats
                averageClass = hs.classStats?.averageClass,
                averageClassRank = null,
                lastClass = hs.classStats?.lastClass,
                lastClassRank = null,
                primePower = null,
                primePowerRank = null,
                averageClassSortOrder = hs.classStats?.averageClassSortOrder,
                lastClassSortOrder = hs.classStats?.lastClassSortOrder,
                primePowerSortOrder = null,

                // Run Style Stats
                priorRunStyle = null,
                speedPoints = null,
                runStyleSortOrder = null
            )
        }

        /**
         * Live TB mapping keeps only ranks. It uses the same cross-naming as the base mapper:
         * averageSpeedRank comes from averageSpeedLast3Rank, and averageDistanceRank comes from
         * averageSpeedRank. runStyleSortOrder is the one sort order kept, so a TB runner's
         * run-style order is available from either path.
         */
        private fun fromTbLiveStats(tb: TBStatsResponse): RunnerStats {
            return RunnerStats(
                // Pace stats
                earlyPace = null,
                earlyPaceRank = tb.paceStats?.averagePaceE1Rank,
                midPace = null,
                midPaceRank = tb.paceStats?.averagePaceE2Rank,
                latePace = null,
                latePaceRank = tb.paceStats?.averagePaceLPRank,
                earlyPaceSortOrder = null,
                midPaceSortOrder = null,
                latePaceSortOrder = null,

                // Speed stats
                averageSpeed = null,
                averageSpeedRank = tb.speedStats?.averageSpeedLast3Rank,
                averageDistance = null,
                averageDistanceRank = tb.speedStats?.averageSpeedRank,
                bestSpeed = null,
                bestSpeedRank = tb.speedStats?.bestSpeedAtDistanceRank,
                averageSpeedSortOrder = null,
                averageDistanceSortOrder = null,
                bestSpeedSortOrder = null,

                // Class stats
                averageClass = null,
                averageClassRank = tb.classStats?.averageClassRank,
                lastClass = null,
                lastClassRank = tb.classStats?.lastClassRank,
                primePower = null,
                primePowerRank = tb.classStats?.primePowerRank,
                averageClassSortOrder = null,
                lastClassSortOrder = null,
                primePowerSortOrder = null,

                // Run Style stats
                priorRunStyle = null,
                speedPoints = null,
                runStyleSortOrder = tb.runStyleSortOrder
            )
        }

        /**
         * Live HS mapping fills seven ranks: early, mid and late pace, average and best speed, and
         * average and last class. Every other field is null, including runStyleSortOrder, so HS
         * runners carry no run-style data on either path.
         */
        private fun fromHsLiveStats(hs: HSStatsResponse): RunnerStats {
            return RunnerStats(
                // Pace stats
                earlyPace = null,
                earlyPaceRank = hs.paceStats?.earlyPaceRank,
                midPace = null,
                midPaceRank = hs.paceStats?.midPaceRank,
                latePace = null,
                latePaceRank = hs.paceStats?.latePaceRank,
                earlyPaceSortOrder = null,
                midPaceSortOrder = null,
                latePaceSortOrder = null,

                // Speed stats
                averageSpeed = null,
                averageSpeedRank = hs.speedStats?.averageSpeedRank,
                averageDistance = null,
                averageDistanceRank = null,
                bestSpeed = null,
                bestSpeedRank = hs.speedStats?.bestSpeedRank,
                averageSpeedSortOrder = null,
                averageDistanceSortOrder = null,
                bestSpeedSortOrder = null,

                // Class stats
                averageClass = null,
                averageClassRank = hs.classStats?.averageClassRank,
                lastClass = null,
                lastClassRank = hs.classStats?.lastClassRank,
                primePower = null,
                primePowerRank = null,
                averageClassSortOrder = null,
                lastClassSortOrder = null,
                primePowerSortOrder = null,

                // Run Style Stats
                priorRunStyle = null,
                speedPoints = null,
                runStyleSortOrder = null
            )
        }
    }
}
