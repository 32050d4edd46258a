/*
 * Turns network race-result responses into per-track display models that keep only races whose
 * status maps to official. fromResponses drops tracks lacking a bris code or display name,
 * converts the track type string and filters each track's race list. label then decorates the
 * display name by track type.
 */
package app.race

import app.util.getEmpty
import com.zalrolin.android.data.enums.RaceResultsStatus
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.RaceResultsResponse

data class ResultTrackWithRaces(
    val brisCode: String = String.getEmpty(),
    val trackType: TrackType = TrackType.Thoroughbred,
    val displayName: String = String.getEmpty(),
    val races: List<RaceWithStatus>? = null
) {
    /**
     * For example, "Meadows" with a Harness type gives "Meadows (H)". Thoroughbred and any other
     * type return the name unchanged.
     */
    val label: String
        get() =
            when (trackType) {
                TrackType.Harness -> "$displayName (H)"
                TrackType.Greyhound -> "$displayName (G)"
                else -> displayName
            }

    companion object {
        fun fromResponses(response: List<RaceResultsResponse>): List<ResultTrackWithRaces> {
            // A null brisCode or displayName makes the lambda return null, so mapNotNull drops
            // that track entirely.
            return response.mapNotNull { response ->
                val brisCode = response.track.brisCode
                val displayName = response.track.displayName
                if (brisCode != null && displayName != null)
                    ResultTrackWithRaces(
                        brisCode = brisCode,
                        displayName = displayName,
                        trackType = TrackType.fromString(response.track.trackType),
                        races = response.races.mapNotNull { race ->
                            val raceStatus = RaceResultsStatus.fromString(race.dataStatus)
                            val trackRaceStatus = RaceResultsStatus.getTrackRaceStatus(raceStatus)
                            // Races with a null raceNumber yield null here and are removed by the
                            // inner mapNotNull.
                            race.raceNumber?.let {
                                val raceNumber = it.toInt()
                                // Only OFFICIAL races survive. A kept track whose races are all
                                // non-official gets an empty list, not null.
                                when (trackRaceStatus) {
                                    TrackRaceStatus.OFFICIAL -> RaceWithStatus(
                                        raceNumber = raceNumber,
                                        trackRaceStatus = RaceResultsStatus.getTrackRaceStatus(raceStatus),
                                        raceResultsStatus = raceStatus
                                    )
                                    else -> null
                                }
                            }
                        }
                    )
                else null
            }
        }
    }
}
