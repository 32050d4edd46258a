/*
 * Turns handicapping stat responses from the network layer into display rows that all share one
 * shape. Each subclass has companion factories that take a list of response rows plus the caller's
 * context (brisCode, post position, program number and whichever of race, entry or horse id
 * applies). Each factory copies that context onto every row it builds, fills missing response
 * values with fallbacks, and leaves unsupplied ids at 0. The driver and trainer summary factories
 * also filter rows by StatsType through HarnessStatTypes before mapping. The offspring factories
 * parse counts from text.
 */
package app.model

import app.util.cleanNumeric
import app.util.getEmpty
import app.util.normalizeDecimal
import app.util.parseDecimal
import com.zalrolin.android.data.enums.HarnessStatTypes
import com.zalrolin.android.data.enums.handicapping.HandicappingType
import com.zalrolin.android.data.network.models.races.handicapping.DamStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.HarnessDriverStatsResponseRow
import com.zalrolin.android.data.network.models.races.handicapping.SireStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.StatsResponseRow
import com.zalrolin.android.data.network.models.races.handicapping.TrainerJockeyComboKeyStats
import com.zalrolin.android.data.network.models.races.handicapping.TrainerJockeyStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.TrainerSummaryStats
import java.math.BigDecimal

/**
 * Base type that holds every field the subclasses pass up. Because it is sealed, a when over
 * StatsEntry can list all five subclasses without an else. wins, places, shows, earnings and rank
 * are nullable because DriverEntry rows and TrainerSummaryEntry rows built from summaries leave
 * them unset.
 */
sealed class StatsEntry(
    val raceId: Long,
    val entryId: Long,
    val horseId: Long,
    val brisCode: String,
    val postPosition: Int,
    val programNumber: String,
    val type: StatsType,
    val category: String,
    val starts: Int,
    val winPercent: String,
    val roi: BigDecimal,
    val wins: Int?,
    val places: Int?,
    val shows: Int?,
    val earnings: String?,
    val rank: Int?
) {

    /**
     * Row for a trainer–jockey combination. sequence is stored only here and is the same for every
     * row produced by one fromResponse call.
     */
    class TrainerJockeyEntry(
        val sequence: Long,
        raceId: Long,
        entryId: Long,
        brisCode: String,
        postPosition: Int,
        programNumber: String,
        type: StatsType,
        category: String,
        starts: Int,
        winPercent: String,
        roi: BigDecimal = normalizeDecimal(BigDecimal.ZERO),
        wins: Int,
        places: Int,
        shows: Int,
        earnings: String,
        rank: Int? = null,
        horseId: Long = 0
    ) : StatsEntry(
        raceId = raceId,
        entryId = entryId,
        horseId = horseId,
        brisCode = brisCode,
        postPosition = postPosition,
        programNumber = programNumber,
        type = type,
        category = category,
        starts = starts,
        winPercent = winPercent,
        roi = roi,
        wins = wins,
        places = places,
        shows = shows,
        earnings = earnings,
        rank = rank
    ) {
        /**
         * Factories for TrainerJockeyEntry. The combo response is always labelled StatsType.COMBO.
         */
        companion object {
            /**
             * A null comboKeyStats list yields an empty list rather than null. Otherwise each
             * combo stat becomes exactly one entry, in the response's order, and horseId stays at
             * its default of 0.
             */
            fun fromResponse(
                response: TrainerJockeyStatsResponse,
                sequence: Long,
                brisCode: String,
                raceId: Long,
                entryId: Long,
                postPosition: Int,
                programNumber: String
            ) = response.comboKeyStats?.map {
                // The type is fixed here and not taken from the caller, so these rows always count
                // as combo stats.
                it.toEntry(
                    sequence = sequence,
                    brisCode = brisCode,
                    raceId = raceId,
                    entryId = entryId,
                    statsType = StatsType.COMBO,
                    postPosition = postPosition,
                    programNumber = programNumber
                )
            } ?: emptyList()

            /**
             * Replaces every missing field with a fixed fallback: "Unknown Category", 0 counts,
             * "0%", "$0", and ROI zero when parseDecimal returns null. The response's order
             * becomes rank and may stay null.
             */
            private fun TrainerJockeyComboKeyStats.toEntry(
                sequence: Long,
                brisCode: String,
                raceId: Long,
                entryId: Long,
                statsType: StatsType,
                postPosition: Int,
                programNumber: String
            ) = TrainerJockeyEntry(
                sequence = sequence,
                raceId = raceId,
                entryId = entryId,
                brisCode = brisCode,
                postPosition = postPosition,
                programNumber = programNumber,
                type = statsType,
                category = categoryName ?: "Unknown Category",
                starts = starts?.toInt() ?: 0,
                winPercent = winPercentage ?: "0%",
                roi = parseDecimal(roi) ?: BigDecimal.ZERO,
                wins = win?.toInt() ?: 0,
                places = place?.toInt() ?: 0,
                shows = show?.toInt() ?: 0,
                earnings = earningsLongFormat ?: "$0",
                rank = order
            )
        }
    }

    /**
     * Harness driver stat row. It carries the driver's name but no wins, places, shows or
     * earnings.
     */
    class DriverEntry(
        val driverName: String,
        raceId: Long = 0,
        brisCode: String,
        postPosition: Int,
        programNumber: String,
        type: StatsType,
        category: String,
        starts: Int,
        winPercent: String,
        roi: BigDecimal = normalizeDecimal(BigDecimal.ZERO),
        wins: Int? = null,
        places: Int? = null,
        shows: Int? = null,
        earnings: String? = null,
        rank: Int? = null,
        entryId: Long = 0,
        horseId: Long = 0
    ) : StatsEntry(
        raceId = raceId,
        entryId = entryId,
        horseId = horseId,
        brisCode = brisCode,
        postPosition = postPosition,
        programNumber = programNumber,
        type = type,
        category = category,
        starts = starts,
        winPercent = winPercent,
        roi = roi,
        wins = wins,
        places = places,
        shows = shows,
        earnings = earnings,
        rank = rank
    ) {
        /**
         * Factory that narrows a driver's stat rows to the requested StatsType.
         */
        companion object {
            /**
             * The when covers KEY, ALL and COMBO with no else, so the compiler treats these three
             * as every StatsType. Adding a value to StatsType would stop this from compiling until
             * the new value gets a branch.
             */
            fun fromDriverStats(
                stats: List<HarnessDriverStatsResponseRow>,
                brisCode: String,
                type: StatsType,
                postPosition: Int,
                programNumber: String,
                driverName: String
            ) = when (type) {
                // Rows whose statsType name fromTypeName cannot resolve give null, which ?: false
                // turns into exclusion. This happens in all three branches.
                StatsType.KEY -> stats.filter { HarnessStatTypes.fromTypeName(it.statsType)?.isKey ?: false }
                StatsType.ALL -> stats.filter { HarnessStatTypes.fromTypeName(it.statsType)?.isAll ?: false }
                // For COMBO the driver-side flag isDriverCombo is used, whereas the trainer
                // summary factory checks isTrainerCombo.
                StatsType.COMBO -> stats.filter { HarnessStatTypes.fromTypeName(it.statsType)?.isDriverCombo ?: false }
            }.map {
                // The name is resolved a second time for each kept row so that its category label
                // can be read. If the lookup gives null, the category falls back to "Unknown
                // Category".
                val statType = HarnessStatTypes.fromTypeName(it.statsType)

                // raceId, entryId and horseId are not passed, so all three stay 0. ROI is zero
                // when the text cannot be parsed.
                DriverEntry(
                    driverName = driverName,
                    brisCode = brisCode,
                    postPosition = postPosition,
                    programNumber = programNumber,
                    type = type,
                    category = statType?.category ?: "Unknown Category",
                    starts = it.starts ?: 0,
                    winPercent = it.winPercent ?: "0%",
                    roi = parseDecimal(it.roi) ?: BigDecimal.ZERO,
                    rank = it.rank
                )
            }
        }
    }

    /**
     * General stat row tied to a race. entryId and horseId stay 0 unless a caller sets them.
     */
    class StatsRowEntry(
        raceId: Long,
        brisCode: String,
        postPosition: Int,
        programNumber: String,
        type: StatsType,
        category: String,
        starts: Int,
        winPercent: String,
        roi: BigDecimal = normalizeDecimal(BigDecimal.ZERO),
        wins: Int,
        places: Int,
        shows: Int,
        earnings: String,
        rank: Int? = null,
        entryId: Long = 0,
        horseId: Long = 0
    ) : StatsEntry(
        raceId = raceId,
        entryId = entryId,
        horseId = horseId,
        brisCode = brisCode,
        postPosition = postPosition,
        programNumber = programNumber,
        type = type,
        category = category,
        starts = starts,
        winPercent = winPercent,
        roi = roi,
        wins = wins,
        places = places,
        shows = shows,
        earnings = earnings,
        rank = rank
    ) {
        /**
         * Factories for StatsRowEntry.
         */
        companion object {
            /**
             * Maps rows one to one with no filtering, so an empty input gives an empty output. The
             * caller's type is applied to every row regardless of what each row contains.
             */
            fun fromRows(
                stats: List<StatsResponseRow>,
                brisCode: String,
                raceId: Long,
                type: StatsType,
                postPosition: Int,
                programNumber: String
            ) = stats.map {
                // Only race-level context is passed on, so each resulting entry keeps entryId and
                // horseId at 0.
                it.toEntry(
                    brisCode = brisCode,
                    raceId = raceId,
                    statsType = type,
                    postPosition = postPosition,
                    programNumber = programNumber
                )
            }

            /**
             * Uses the same fallbacks as the trainer–jockey conversion ("Unknown Category", 0,
             * "0%", "$0", zero ROI), and the row's order becomes rank.
             */
            private fun StatsResponseRow.toEntry(
                brisCode: String,
                raceId: Long,
                statsType: StatsType,
                postPosition: Int,
                programNumber: String
            ) = StatsRowEntry(
                raceId = raceId,
                brisCode = brisCode,
                postPosition = postPosition,
                programNumber = programNumber,
                type = statsType,
                category = categoryName ?: "Unknown Category",
                starts = starts?.toInt() ?: 0,
                winPercent = winPercentage ?: "0%",
                roi = parseDecimal(roi) ?: BigDecimal.ZERO,
                wins = win?.toInt() ?: 0,
                places = place?.toInt() ?: 0,
                shows = show?.toInt() ?: 0,
                earnings = earningsLongFormat ?: "$0",
                rank = order
            )
        }
    }

    /**
     * Offspring statistics for a dam or sire, keyed by horseId. handicappingType records which
     * parent the row came from.
     */
    class OffspringEntry(
        horseId: Long,
        brisCode: String,
        postPosition: Int,
        programNumber: String,
        type: StatsType,
        category: String,
        starts: Int,
        winPercent: String,
        roi: BigDecimal = normalizeDecimal(BigDecimal.ZERO),
        wins: Int,
        places: Int,
        shows: Int,
        earnings: String,
        rank: Int? = null,
        raceId: Long = 0,
        entryId: Long = 0,
        val handicappingType: HandicappingType
    ) : StatsEntry(
        raceId = raceId,
        entryId = entryId,
        horseId = horseId,
        brisCode = brisCode,
        postPosition = postPosition,
        programNumber = programNumber,
        type = type,
        category = category,
        starts = starts,
        winPercent = winPercent,
        roi = roi,
        wins = wins,
        places = places,
        shows = shows,
        earnings = earnings,
        rank = rank
    ) {
        /**
         * Both factories set type to StatsType.ALL and raceId and entryId to 0. They differ only
         * in the response type, the list field they read and the HandicappingType they set.
         */
        companion object {
            /**
             * A null response, or a null bdsDamOffspringStats list, gives an empty list. Null rows
             * inside the list are still mapped: every field falls back, giving an entry with empty
             * texts, zero counts and zero ROI. Counts pass through cleanNumeric and then
             * toIntOrNull, so text that still fails to parse becomes 0 instead of throwing. Text
             * fields fall back to String.getEmpty() rather than the "Unknown Category" and "0%"
             * used by the other subclasses. ROI comes from avg2ret.
             */
            fun fromDamStats(
                response: DamStatsResponse?,
                horseId: Long,
                brisCode: String,
                postPosition: Int,
                programNumber: String
            ) = response?.bdsDamOffspringStats?.map { row ->
                OffspringEntry(
                    horseId = horseId,
                    brisCode = brisCode,
                    postPosition = postPosition,
                    programNumber = programNumber,
                    type = StatsType.ALL,
                    category = row?.categoryName ?: String.getEmpty(),
                    starts = row?.starts?.cleanNumeric()?.toIntOrNull() ?: 0,
                    winPercent = row?.winPercent ?: String.getEmpty(),
                    roi = parseDecimal(row?.avg2ret) ?: BigDecimal.ZERO,
                    wins = row?.wins?.cleanNumeric()?.toIntOrNull() ?: 0,
                    places = row?.places?.cleanNumeric()?.toIntOrNull() ?: 0,
                    shows = row?.shows?.cleanNumeric()?.toIntOrNull() ?: 0,
                    earnings = row?.earningsLongFormat ?: String.getEmpty(),
                    raceId = 0,
                    entryId = 0,
                    handicappingType = HandicappingType.DAM
                )
            } ?: emptyList()

            /**
             * The response itself is non-null here, but a null offspringStats list still gives an
             * empty list. Each row is handled exactly as in fromDamStats, except that it is marked
             * HandicappingType.SIRE.
             */
            fun fromSireStats(
                response: SireStatsResponse,
                horseId: Long,
                brisCode: String,
                postPosition: Int,
                programNumber: String
            ) = response.offspringStats?.map { row ->
                OffspringEntry(
                    horseId = horseId,
                    brisCode = brisCode,
                    postPosition = postPosition,
                    programNumber = programNumber,
                    type = StatsType.ALL,
                    category = row?.categoryName ?: String.getEmpty(),
                    starts = row?.starts?.cleanNumeric()?.toIntOrNull() ?: 0,
                    winPercent = row?.winPercent ?: String.getEmpty(),
                    roi = parseDecimal(row?.avg2ret) ?: BigDecimal.ZERO,
                    wins = row?.wins?.cleanNumeric()?.toIntOrNull() ?: 0,
                    places = row?.places?.cleanNumeric()?.toIntOrNull() ?: 0,
                    shows = row?.shows?.cleanNumeric()?.toIntOrNull() ?: 0,
                    earnings = row?.earningsLongFormat ?: String.getEmpty(),
                    raceId = 0,
                    entryId = 0,
                    handicappingType = HandicappingType.SIRE
                )
            } ?: emptyList()
        }
    }

    /**
     * Trainer stat row for one entry. rank has no default, so every caller must pass it, even as
     * null.
     */
    class TrainerSummaryEntry(
        entryId: Long,
        brisCode: String,
        postPosition: Int,
        programNumber: String,
        type: StatsType,
        category: String,
        starts: Int,
        winPercent: String,
        roi: BigDecimal = normalizeDecimal(BigDecimal.ZERO),
        wins: Int? = null,
        places: Int? = null,
        shows: Int? = null,
        earnings: String? = null,
        rank: Int?,
        raceId: Long = 0,
        horseId: Long = 0
    ) : StatsEntry(
        raceId = raceId,
        entryId = entryId,
        horseId = horseId,
        brisCode = brisCode,
        postPosition = postPosition,
        programNumber = programNumber,
        type = type,
        category = category,
        starts = starts,
        winPercent = winPercent,
        roi = roi,
        wins = wins,
        places = places,
        shows = shows,
        earnings = earnings,
        rank = rank
    ) {
        /**
         * Two sources feed this type: harness summaries, which are filtered and have no wins,
         * places, shows or earnings, and plain stat rows, which are unfiltered and have full
         * counts.
         */
        companion object {
            /**
             * Filters rows with the same StatsType rules as DriverEntry, then drops any row whose
             * category cannot be worked out. The output can therefore be shorter than the filtered
             * list.
             */
            fun fromSummaries(
                stats: List<TrainerSummaryStats>,
                brisCode: String,
                entryId: Long,
                type: StatsType,
                postPosition: Int,
                programNumber: String
            ): List<TrainerSummaryEntry> = when (type) {
                // A statsType name that fromTypeName cannot resolve is treated as false, so that
                // row never gets as far as mapNotNull.
                StatsType.KEY -> stats.filter { HarnessStatTypes.fromTypeName(it.statsType)?.isKey ?: false }
                StatsType.ALL -> stats.filter { HarnessStatTypes.fromTypeName(it.statsType)?.isAll ?: false }
                // COMBO rows are chosen by the trainer-side flag isTrainerCombo.
                StatsType.COMBO -> stats.filter { HarnessStatTypes.fromTypeName(it.statsType)?.isTrainerCombo ?: false }
            }.mapNotNull { summary ->
                // Rows with an unknown stat type or without a category are left out
                val category = when (val statType = HarnessStatTypes.fromTypeName(summary.statsType)) {
                    // DRIVER_TRAINER gets a fixed label instead of its enum category.
                    HarnessStatTypes.DRIVER_TRAINER -> "Trainer with Driver"
                    // Because the ?: applies to the whole when, a resolved type whose category is
                    // null also ends up returning null for the row and is dropped, not just an
                    // unresolved name.
                    null -> null
                    else -> statType.category
                } ?: return@mapNotNull null

                // winPercent is built by appending a percent sign, so a summary value of 25
                // becomes "25%". wins, places, shows and earnings stay null, and raceId and
                // horseId stay 0.
                TrainerSummaryEntry(
                    entryId = entryId,
                    brisCode = brisCode,
                    postPosition = postPosition,
                    programNumber = programNumber,
                    type = type,
                    category = category,
                    starts = summary.starts ?: 0,
                    winPercent = "${summary.winPercent}%",
                    roi = parseDecimal(summary.roi) ?: BigDecimal.ZERO,
                    rank = summary.rank
                )
            }

            /**
             * Unlike fromSummaries, this maps every row without filtering or dropping any, and
             * tags each one with the caller's entryId and type.
             */
            fun fromRows(
                stats: List<StatsResponseRow>,
                brisCode: String,
                entryId: Long,
                type: StatsType,
                postPosition: Int,
                programNumber: String
            ) = stats
                .map {
                    // Only entry-level context is passed, so raceId and horseId remain 0 on each
                    // result.
                    it.toEntry(
                        brisCode = brisCode,
                        entryId = entryId,
                        statsType = type,
                        postPosition = postPosition,
                        programNumber = programNumber
                    )
                }

            /**
             * Uses the same fallbacks as the other StatsResponseRow conversion. Unlike
             * fromSummaries, it fills wins, places, shows and earnings, and winPercent is used
             * exactly as the row gives it, with no percent sign added.
             */
            private fun StatsResponseRow.toEntry(
                brisCode: String,
                entryId: Long,
                statsType: StatsType,
                postPosition: Int,
                programNumber: String
            ) = TrainerSummaryEntry(
                entryId = entryId,
                brisCode = brisCode,
                postPosition = postPosition,
                programNumber = programNumber,
                type = statsType,
                category = categoryName ?: "Unknown Category",
                starts = starts?.toInt() ?: 0,
                winPercent = winPercentage ?: "0%",
                roi = parseDecimal(roi) ?: BigDecimal.ZERO,
                wins = win?.toInt() ?: 0,
                places = place?.toInt() ?: 0,
                shows = show?.toInt() ?: 0,
                earnings = earningsLongFormat ?: "$0",
                rank = order
            )
        }
    }
}
