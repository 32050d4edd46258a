/*
 * Models per-category start records (count, win, place, show, earnings, fourth) for a runner or
 * for its dam or sire, each tagged with a track code, race number and program number. DamSireStart
 * rows come from the dam and sire responses through StartData and are tagged DAM or SIRE.
 * DamSireStartDetail rows describe the runner itself, from thoroughbred, harness or greyhound
 * data, and are always tagged RUNNER. toStartRecord turns either kind back into a StartData row
 * for storage.
 */
package app.model

import app.items.StartData
import com.zalrolin.android.data.enums.handicapping.HandicappingType
import com.zalrolin.android.data.network.models.races.handicapping.DamStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.GreyhoundHandicappingData
import com.zalrolin.android.data.network.models.races.handicapping.SireStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.StatsResponseRow
import com.zalrolin.android.data.network.models.races.handicapping.ThoroughbredStatsResponse

/**
 * A dam's or sire's record of starts, one row per name. DamSireStart rows are stored in the
 * DamSireStart table and read back as DamSireStartDetail; DamSireStartDetail rows are stored in
 * the Start table. Both tables have the same columns.
 */
sealed class DamSireStats(
    val horseId: Long,
    val brisCode: String?,
    val raceNumber: Int,
    val programNumber: String?,
    val handicappingType: HandicappingType,
    val name: String?,
    val count: Int,
    val win: Int,
    val place: Int,
    val show: Int,
    val earnings: String?,
    val earningsShort: String?,
    val fourth: Int?
) {
    /**
     * Records for the runner's dam or sire. The two factories differ only in which StartData
     * source they read and which type tag they apply.
     */
    class DamSireStart(
        horseId: Long,
        brisCode: String?,
        raceNumber: Int,
        programNumber: String?,
        handicappingType: HandicappingType,
        name: String?,
        count: Int,
        win: Int,
        place: Int,
        show: Int,
        earnings: String?,
        earningsShort: String?,
        fourth: Int?
    ) : DamSireStats(horseId, brisCode, raceNumber, programNumber, handicappingType, name, count, win, place, show, earnings, earningsShort, fourth) {
        companion object {
            /**
             * One row per dam record of the response, in the order StartData gives them.
             */
            fun fromDam(response: DamStatsResponse, horseId: Long, brisCode: String, raceNumber: Int, programNumber: String): List<DamSireStart> =
                StartData.fromDamStats(response).map { it.toStart(horseId, brisCode, raceNumber, programNumber, HandicappingType.DAM) }

            /**
             * Works the same way as fromDam but reads the sire response and tags each row SIRE.
             */
            fun fromSire(response: SireStatsResponse, horseId: Long, brisCode: String, raceNumber: Int, programNumber: String): List<DamSireStart> =
                StartData.fromSireStats(response).map { it.toStart(horseId, brisCode, raceNumber, programNumber, HandicappingType.SIRE) }

            /**
             * Copies every StartData field across unchanged; only the identity fields and the type
             * tag come from the caller.
             */
            private fun StartData.toStart(horseId: Long, brisCode: String, raceNumber: Int, programNumber: String, type: HandicappingType) =
                DamSireStart(horseId, brisCode, raceNumber, programNumber, type, name, count, win, place, show, earnings, earningsShort, fourth)
        }
    }

    /**
     * Records for the runner itself. Every factory below goes through toDetail, so each row
     * carries the RUNNER tag.
     */
    class DamSireStartDetail(
        horseId: Long,
        brisCode: String?,
        raceNumber: Int,
        programNumber: String?,
        handicappingType: HandicappingType,
        name: String?,
        count: Int,
        win: Int,
        place: Int,
        show: Int,
        earnings: String?,
        earningsShort: String?,
        fourth: Int?
    ) : DamSireStats(horseId, brisCode, raceNumber, programNumber, handicappingType, name, count, win, place, show, earnings, earningsShort, fourth) {
        companion object {
            /**
             * The runner's own starts rows, keyed by the response's brisId like RunnerStats.
             */
            fun fromThoroughbred(response: ThoroughbredStatsResponse, brisCode: String, raceNumber: Int, programNumber: String): List<DamSireStartDetail> =
                StartData.fromThoroughbredStats(response, brisCode).map { it.toDetail(response.brisId ?: 0L, brisCode, raceNumber, programNumber) }

            /**
             * Harness and greyhound rows carry horseId -1, as their RunnerStats do.
             */
            fun fromHarness(stats: List<StatsResponseRow>?, brisCode: String, raceNumber: Int, programNumber: String): List<DamSireStartDetail> =
                stats.orEmpty().map {
                    // Harness values arrive as strings, and any value that is missing or not a
                    // whole number becomes 0. For example, "12" gives 12, but "" or "n/a" gives 0.
                    // The name falls back to empty, and fourth is not passed.
                    StartData(
                        name = it.categoryName.orEmpty(),
                        count = it.starts?.toIntOrNull() ?: 0,
                        win = it.win?.toIntOrNull() ?: 0,
                        place = it.place?.toIntOrNull() ?: 0,
                        show = it.show?.toIntOrNull() ?: 0,
                        earnings = it.earningsLongFormat
                    ).toDetail(-1L, brisCode, raceNumber, programNumber)
                }

            /**
             * One "Life" row counted from the past performances' finish positions, with fourth
             * places; no row when there are none.
             */
            fun fromGreyhound(response: GreyhoundHandicappingData, brisCode: String, raceNumber: Int, programNumber: String): List<DamSireStartDetail> {
                // Every past performance counts as a start, but only positions 1 to 4 are tallied.
                // For example, finishes [1, 3, 1, 5] give count 4, win 2, place 0, show 1 and
                // fourth 0.
                val finishes = response.pastPerformance.orEmpty().map { it.finishPosition }
                // Without this return, a greyhound with no past performances would get a Life row
                // of all zeros.
                if (finishes.isEmpty()) return emptyList()
                return listOf(
                    StartData(
                        name = "Life",
                        count = finishes.size,
                        win = finishes.count { it == 1 },
                        place = finishes.count { it == 2 },
                        show = finishes.count { it == 3 },
                        fourth = finishes.count { it == 4 }
                    ).toDetail(-1L, brisCode, raceNumber, programNumber)
                )
            }

            /**
             * The table row for a stored start.
             */
            fun toStartRecord(start: DamSireStats) =
                StartData(start.name.orEmpty(), start.count, start.win, start.place, start.show, start.earnings, start.earningsShort, start.fourth)

            /**
             * The RUNNER tag is fixed here, so a detail row never carries DAM or SIRE, even though
             * it shares its columns with DamSireStart.
             */
            private fun StartData.toDetail(horseId: Long, brisCode: String, raceNumber: Int, programNumber: String) =
                DamSireStartDetail(horseId, brisCode, raceNumber, programNumber, HandicappingType.RUNNER, name, count, win, place, show, earnings, earningsShort, fourth)
        }
    }
}
