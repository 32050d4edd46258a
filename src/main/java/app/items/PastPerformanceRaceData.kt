/*
 * Holds one past-performance race row for display and builds lists of these rows from network
 * HorseStatsRace models. fromHorseStatsRaces maps each race through the private converter. The
 * converter fills missing fields with empty strings, zero or false, so ppProgramNumber and
 * raceNumber are the only nullable fields. videoEnabled is derived once at construction from the
 * replay flag, a feature toggle and the race identifiers.
 */
package app.items

import app.util.getEmpty
import app.util.toDisplayString
import app.util.toTitleCase
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.races.handicapping.HorseStatsRace

/**
 * Represents data for a single past performance race
 */
data class PastPerformanceRaceData(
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
    val beatenLength: String = String.getEmpty(),
    val raceNumber: Int? = null,
    val programNumber: String = String.getEmpty(),
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy arguments and is fixed
     * when the object is built. A race number of 0, which the converter uses when the number is
     * missing, turns video off.
     */
    val videoEnabled: Boolean =
        hasReplay && FeatureToggles.SHOW_VIDEO.enabled &&
                ppBrisCode.isNotBlank() && ppRaceDate.isNotBlank() && ppRaceNumber > 0

    companion object {
        private fun fromHorseStatsRace(race: HorseStatsRace): PastPerformanceRaceData {
            // Exact, case-sensitive match, so a race type such as "scratched" is not treated as
            // scratched.
            val isScratched = race.raceType == "Scratched"
            // For example, a race whose raceType is "Scratched" gets finish "SCR" and beatenLength
            // "SCR" even when race.finish is set.
            val finish = when {
                isScratched -> "SCR"
                else -> race.finish?.toDisplayString() ?: String.getEmpty()
            }
            val trackLength = if (isScratched) "SCR" else race.beatenLength ?: String.getEmpty()
            return PastPerformanceRaceData(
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
                finish = finish,
                comments = race.comment ?: String.getEmpty(),
                postPosition = race.postPosition ?: 0,
                isScratched = isScratched,
                odds = race.oddsString ?: String.getEmpty(),
                hasReplay = race.replayAvailable ?: false,
                ppProgramNumber = race.programNumber,
                beatenLength = trackLength
            )
        }

        /**
         * Keeps the input order and size, and an empty list gives an empty list.
         */
        fun fromHorseStatsRaces(races: List<HorseStatsRace>): List<PastPerformanceRaceData> =
            races.map { fromHorseStatsRace(it) }
    }
}
