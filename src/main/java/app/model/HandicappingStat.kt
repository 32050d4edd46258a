/*
 * Turns sire and dam statistics responses into flat lists of labelled display rows for one horse.
 * Each builder reads one optional summary object and passes every field through createStat with a
 * fixed label and position. createStat yields null for a missing value, and that result goes to
 * addIfNotNull, so absent statistics produce no row. Ratio rows are formed by joinRatio before
 * createStat sees them. The builders share no state and can be called in any order.
 */
package app.model

import app.util.addIfNotNull
import com.zalrolin.android.data.enums.handicapping.HandicappingType
import com.zalrolin.android.data.network.models.races.handicapping.DamStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.SireStatsResponse

/**
 * One labelled row of a horse's pedigree statistics; value is already formatted text, and position
 * fixes the row's place within its handicappingType group.
 */
class HandicappingStat(val horseId: Long, val handicappingType: HandicappingType, val name: String, val value: String, val position: Int) {

    companion object {
        /**
         * Positions run from 1 to 15 in the order written and are not renumbered when a field is
         * missing, so a sire lacking only Foals gives rows at positions 1, 3, 4 and onward.
         */
        fun buildSireStats(response: SireStatsResponse, horseId: Long): List<HandicappingStat> {
            val stats = arrayListOf<HandicappingStat>()
            val data = response.sireSummary
            // With no sire summary the result is an empty list, not null; numeric fields go
            // through ?.toString() so a null number stays null and its row is left out.
            if (null != data) {
                stats.addIfNotNull(createStat(horseId, HandicappingType.SIRE, "Crops", data.summaryCrops?.toString(), 1))
                stats.addIfNotNull(createStat(horseId, HandicappingType.SIRE, "Foals", data.summaryFoals?.toString(), 2))
                stats.addIfNotNull(createStat(horseId, HandicappingType.SIRE, "Starters", data.starters, 3))
                stats.addIfNotNull(createStat(horseId, HandicappingType.SIRE, "Winners", data.winners, 4))
                stats.addIfNotNull(createStat(horseId, HandicappingType.SIRE, "2YO Winners", data.twoYoWinners, 5))
                stats.addIfNotNull(createStat(horseId, HandicappingType.SIRE, "1st Winners", data.firstWinners, 6))
                stats.addIfNotNull(createStat(horseId, HandicappingType.SIRE, "Mud Wins", data.mudWins, 7))
                stats.addIfNotNull(createStat(horseId, HandicappingType.SIRE, "Turf Wins", data.turfWins, 8))
                stats.addIfNotNull(createStat(horseId, HandicappingType.SIRE, "1st Turf", data.firstTurf, 9))
                stats.addIfNotNull(createStat(horseId, HandicappingType.SIRE, "Turf Winners", data.summaryTurfWinrs?.toString(), 10))
                stats.addIfNotNull(createStat(horseId, HandicappingType.SIRE, "AW Winners", data.summaryAwWinrs?.toString(), 11))
                stats.addIfNotNull(createStat(horseId, HandicappingType.SIRE, "Dirt Winners", data.summaryDirtWinrs?.toString(), 12))
                stats.addIfNotNull(createStat(horseId, HandicappingType.SIRE, "SW", data.stakesWins, 13))
                stats.addIfNotNull(createStat(horseId, HandicappingType.SIRE, "Avg Win Dist", data.avgWinDist?.toString(), 14))
                stats.addIfNotNull(createStat(horseId, HandicappingType.SIRE, "SPIs", data.spi?.toString(), 15))
            }
            return stats
        }

        fun buildDamStats(response: DamStatsResponse, horseId: Long): List<HandicappingStat> {
            val stats = arrayListOf<HandicappingStat>()
            val data = response.bdsDamSummary
            // Both the dam summary and its offspring summary must be present, otherwise the list
            // comes back empty.
            if (null != data) {
                val offspringData = data.damOffspringSummary
                if (null != offspringData) {
                    stats.addIfNotNull(createStat(horseId, HandicappingType.DAM, "Foals", offspringData.foals.toString(), 1))
                    stats.addIfNotNull(createStat(horseId, HandicappingType.DAM, "Winners / Starters", joinRatio(offspringData.winner, offspringData.starter), 2))
                    stats.addIfNotNull(createStat(horseId, HandicappingType.DAM, "Stakes Winners", offspringData.stakeWinner.toString(), 3))
                    stats.addIfNotNull(createStat(horseId, HandicappingType.DAM, "2YO Winners", offspringData.twoYearWinnerPercentage, 4))
                    stats.addIfNotNull(createStat(horseId, HandicappingType.DAM, "Turf Winners / Starters", joinRatio(offspringData.turfWinners, offspringData.turfStarters), 5))
                    stats.addIfNotNull(createStat(horseId, HandicappingType.DAM, "Dirt Winners / Starters", joinRatio(offspringData.dirtWinners, offspringData.dirtStarters), 6))
                    stats.addIfNotNull(createStat(horseId, HandicappingType.DAM, "AW Winners / Starters", joinRatio(offspringData.awWinners, offspringData.awStarters), 7))
                    stats.addIfNotNull(createStat(horseId, HandicappingType.DAM, "AWD", offspringData.awd.toString(), 8))
                    stats.addIfNotNull(createStat(horseId, HandicappingType.DAM, "DPI", offspringData.dpi.toString(), 9))
                }
            }
            return stats
        }

        /**
         * Formats two counts as a ratio, for example 3 and 10 give "3 / 10"; if either count is
         * null the result is null, so the caller drops the whole row.
         */
        fun joinRatio(left: Int?, right: Int?): String? {
            if (left == null || right == null) {
                return null
            }

            return "$left / $right"
        }

        /**
         * Returns null when value is null, which is how each builder leaves a statistic out;
         * otherwise it copies the arguments into a new row unchanged.
         */
        private fun createStat(horseId: Long, type: HandicappingType, label: String, value: String?, position: Int): HandicappingStat?
                = value?.let { HandicappingStat(horseId, type, label, it, position) }
    }
}
