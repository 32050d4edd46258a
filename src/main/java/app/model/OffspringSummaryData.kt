/*
 * Turns the offspring section of a dam or sire response into an ordered list of label/value rows
 * for display. Each factory builds one candidate row per statistic through entryOrNull, which
 * returns null when the value is null, and passes it to addIfNotNull. The list order therefore
 * follows the call order, and a missing statistic leaves no gap. When the relevant summary object
 * is absent, the list comes back empty.
 */
package app.model

import app.util.addIfNotNull
import app.util.toStringOrNull
import com.zalrolin.android.data.network.models.races.handicapping.DamStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.SireStatsResponse

/**
 * Holds one labelled row. Both name and value are display strings; the factories convert numeric
 * and ratio figures before building the row.
 */
data class OffspringSummaryData(
    val name: String,
    val value: String
) {
    companion object {
        // A missing value yields no entry, so the row is skipped.
        private fun entryOrNull(name: String, value: String?): OffspringSummaryData? {
            return value?.let { OffspringSummaryData(name, it) }
        }

        /**
         * There are nine candidate rows, all read from bdsDamSummary.damOffspringSummary. If
         * either that object or the summary is null, the if block is skipped and an empty list is
         * returned. Counts such as foals, stakeWinner, awd and dpi go through toString directly.
         * Each winner/starter pair is combined by HandicappingStat.joinRatio, and whether that
         * ratio row appears depends on the value joinRatio returns.
         */
        fun fromDamStats(response: DamStatsResponse): List<OffspringSummaryData> {
            val data = mutableListOf<OffspringSummaryData>()
            val summary = response.bdsDamSummary
            val offspringSummary = summary?.damOffspringSummary
            if (offspringSummary != null) {
                data.addIfNotNull(
                    entryOrNull("Foals", offspringSummary.foals.toString())
                )
                data.addIfNotNull(
                    entryOrNull(
                        "Winners / Starters",
                        HandicappingStat.joinRatio(offspringSummary.winner, offspringSummary.starter)
                    )
                )
                data.addIfNotNull(
                    entryOrNull("Stakes Winners", offspringSummary.stakeWinner.toString())
                )
                // twoYearWinnerPercentage is used as is, so a null percentage drops only this row.
                // For example, the list then goes straight from Stakes Winners to Turf Winners /
                // Starters.
                data.addIfNotNull(
                    entryOrNull("2YO Winners", offspringSummary.twoYearWinnerPercentage)
                )
                data.addIfNotNull(
                    entryOrNull(
                        "Turf Winners / Starters",
                        HandicappingStat.joinRatio(offspringSummary.turfWinners, offspringSummary.turfStarters)
                    )
                )
                data.addIfNotNull(
                    entryOrNull(
                        "Dirt Winners / Starters",
                        HandicappingStat.joinRatio(offspringSummary.dirtWinners, offspringSummary.dirtStarters)
                    )
                )
                data.addIfNotNull(
                    entryOrNull(
                        "AW Winners / Starters",
                        HandicappingStat.joinRatio(offspringSummary.awWinners, offspringSummary.awStarters)
                    )
                )
                data.addIfNotNull(entryOrNull("AWD", offspringSummary.awd.toString()))
                data.addIfNotNull(entryOrNull("DPI", offspringSummary.dpi.toString()))
            }
            return data
        }

        /**
         * There are fifteen candidate rows, all from sireSummary. Numeric fields go through
         * ?.toStringOrNull(), so a null field, or one that toStringOrNull turns into null, drops
         * its row. String fields such as starters, winners and mudWins are passed directly to
         * entryOrNull.
         */
        fun fromSireStats(response: SireStatsResponse): List<OffspringSummaryData> {
            val data = mutableListOf<OffspringSummaryData>()
            val summary = response.sireSummary
            if (summary != null) {
                data.addIfNotNull(
                    entryOrNull("Crops", summary.summaryCrops?.toStringOrNull())
                )
                data.addIfNotNull(
                    entryOrNull("Foals", summary.summaryFoals?.toStringOrNull())
                )
                data.addIfNotNull(
                    entryOrNull("Starters", summary.starters)
                )
                data.addIfNotNull(
                    entryOrNull("Winners", summary.winners)
                )
                data.addIfNotNull(
                    entryOrNull("2YO Winners", summary.twoYoWinners)
                )
                data.addIfNotNull(
                    entryOrNull("1st Winners", summary.firstWinners)
                )
                data.addIfNotNull(
                    entryOrNull("Mud Wins", summary.mudWins)
                )
                data.addIfNotNull(
                    entryOrNull("Turf Wins", summary.turfWins)
                )
                data.addIfNotNull(
                    entryOrNull("1st Turf", summary.firstTurf)
                )
                data.addIfNotNull(
                    entryOrNull("Turf Winners", summary.summaryTurfWinrs?.toStringOrNull())
                )
                data.addIfNotNull(
                    entryOrNull("AW Winners", summary.summaryAwWinrs?.toStringOrNull())
                )
                data.addIfNotNull(
                    entryOrNull("Dirt Winners", summary.summaryDirtWinrs?.toStringOrNull())
                )
                data.addIfNotNull(
                    entryOrNull("SW", summary.stakesWins)
                )
                data.addIfNotNull(
                    entryOrNull("Avg Win Dist", summary.avgWinDist?.toStringOrNull())
                )
                data.addIfNotNull(
                    entryOrNull("SPIs", summary.spi?.toStringOrNull())
                )
            }
            return data
        }
    }
}
