/*
 * Converts greyhound and thoroughbred past-performance responses into one common row type tied to
 * the current horse, race and program number. Each public builder walks the response's entries in
 * order and maps each one through a private factory. That factory fills missing fields with empty
 * strings, zero or false. The greyhound path parses the race date text into epoch milliseconds,
 * while the thoroughbred path takes a numeric date straight from the response. The thoroughbred
 * factory also recognises scratched entries and overrides their finish and beaten length.
 */
package app.model

import app.util.getEmpty
import app.util.toPositionString
import app.util.toTitleCase
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.races.handicapping.GreyhoundHandicappingData
import com.zalrolin.android.data.network.models.races.handicapping.GreyhoundStatsPastPerformance
import com.zalrolin.android.data.network.models.races.handicapping.HorseStatsRace
import com.zalrolin.android.data.network.models.races.handicapping.ThoroughbredStatsResponse
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One earlier race of a runner: the first four fields identify the current entry the history
 * belongs to, and the pp-prefixed fields describe the earlier race itself. The last six fields
 * have defaults, so a source without those values can omit them.
 */
data class PastPerformanceRace(
        val horseId: Long,
        val brisCode: String,
        val raceNumber: Int,
        val programNumber: String,
        val ppBrisCode: String,
        val ppTrackType: TrackType,
        val ppRaceDate: String,
        val date: Long,
        val ppRaceNumber: Int,
        val ppTrack: String,
        val raceType: String,
        val distance: String,
        val surface: String,
        val trackCondition: String,
        val finish: String,
        val comments: String,
        val postPosition: Int,
        val isScratched: Boolean,
        val time: String = String.getEmpty(),
        val grade: String = String.getEmpty(),
        val odds: String = String.getEmpty(),
        val hasReplay: Boolean = false,
        val ppProgramNumber: String? = null,
        val beatenLength: String = String.getEmpty()) {

    companion object {
        /**
         * A null pastPerformance list yields an empty result; otherwise there is one row per
         * entry, in response order.
         */
        fun buildGreyhoundRaces(
                response: GreyhoundHandicappingData,
                brisCode: String,
                horseId: Long,
                raceNumber: Int,
                programNumber: String): List<PastPerformanceRace> {
            val pastPerformances = arrayListOf<PastPerformanceRace>()
            // Built once per call and reused for every entry; Locale.US keeps parsing independent
            // of the device locale.
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            response.pastPerformance?.forEach { pastPerformance ->
                pastPerformances.add(createFromGreyhound(formatter, pastPerformance, brisCode, horseId, raceNumber, programNumber))
            }

            return pastPerformances
        }

        fun buildThoroughbredRaces(
                response: ThoroughbredStatsResponse,
                brisCode: String,
                horseId: Long,
                raceNumber: Int,
                programNumber: String): List<PastPerformanceRace> = response.races.map { race -> createFromHorseRace(race, brisCode, horseId, raceNumber, programNumber) }

        private fun createFromGreyhound(
                formatter: SimpleDateFormat,
                pastPerformance: GreyhoundStatsPastPerformance,
                brisCode: String,
                horseId: Long,
                raceNumber: Int,
                programNumber: String): PastPerformanceRace {
            // Greyhound data has no race type, surface, comments or beaten length, so these stay
            // empty, and the track code fills both ppBrisCode and ppTrack.
            return PastPerformanceRace(
                    horseId = horseId,
                    brisCode = brisCode,
                    raceNumber = raceNumber,
                    programNumber = programNumber,
                    ppBrisCode = pastPerformance.trackCode ?: String.getEmpty(),
                    ppTrackType = TrackType.Greyhound,
                    ppRaceDate = pastPerformance.raceDate ?: String.getEmpty(),
                    date = pastPerformance.raceDate?.let { runCatching { formatter.parse(it)?.time }.getOrNull() } ?: 0L,
                    ppRaceNumber = pastPerformance.raceNumber ?: 0,
                    ppTrack = pastPerformance.trackCode ?: String.getEmpty(),
                    raceType = String.getEmpty(),
                    distance = pastPerformance.distance ?: String.getEmpty(),
                    surface = String.getEmpty(),
                    trackCondition = pastPerformance.trackCondition ?: String.getEmpty(),
                    finish = pastPerformance.finishPosition?.toPositionString() ?: String.getEmpty(),
                    comments = String.getEmpty(),
                    postPosition = pastPerformance.postPosition ?: 0,
                    isScratched = false,
                    time = pastPerformance.runnerTime ?: String.getEmpty(),
                    grade = pastPerformance.grade ?: String.getEmpty(),
                    odds = pastPerformance.odds ?: String.getEmpty(),
                    hasReplay = false,
                    ppProgramNumber = null,
                    beatenLength = String.getEmpty()
            )
        }

        /**
         * Unlike the greyhound factory, this one leaves time, grade and odds at their empty
         * defaults.
         */
        private fun createFromHorseRace(
                race: HorseStatsRace,
                brisCode: String,
                horseId: Long,
                raceNumber: Int,
                programNumber: String): PastPerformanceRace {
            // Scratches are detected only by an exact, case-sensitive match on the race type text.
            val isScratched = race.raceType == "Scratched"

            return PastPerformanceRace(
                    horseId = horseId,
                    brisCode = brisCode,
                    raceNumber = raceNumber,
                    programNumber = programNumber,
                    ppBrisCode = race.brisCode ?: String.getEmpty(),
                    ppTrackType = TrackType.fromString(race.trackType ?: String.getEmpty()),
                    ppRaceDate = race.raceDateString ?: String.getEmpty(),
                    date = race.date ?: 0L,
                    ppRaceNumber = race.raceNumber ?: 0,
                    ppTrack = race.trackName?.toTitleCase() ?: race.brisCode ?: String.getEmpty(),
                    raceType = race.rClass ?: String.getEmpty(),
                    distance = race.distance ?: String.getEmpty(),
                    surface = race.surface ?: String.getEmpty(),
                    trackCondition = race.trackCondition ?: String.getEmpty(),
                    finish = if (isScratched) "SCR" else (race.finish?.toPositionString() ?: String.getEmpty()),
                    comments = race.comment ?: String.getEmpty(),
                    postPosition = race.postPosition ?: 0,
                    isScratched = isScratched,
                    hasReplay = race.replayAvailable ?: false,
                    ppProgramNumber = race.programNumber,
                    beatenLength = if (isScratched) "SCR" else (race.beatenLength ?: String.getEmpty())
            )
        }
    }
}
