/*
 * Builds a track model from today's tracks response, keyed by the lowercased brisCode, the track
 * type name and the race date. fromResponse takes the race date from the first race and rejects
 * responses that lack it or a brisCode. It fills an absent name, status or race number with an
 * empty or zero default.
 */
package app.race

import app.util.getEmpty
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.TodaysTracksResponse
import java.util.Locale

/**
 * Track model
 */
data class Track(
    val trackKey: String,
    val brisCode: String,
    val type: TrackType,
    val name: String,
    val status: TrackRaceStatus,
    val currentRaceNumber: Int,
    val raceDate: String
) {
    val trackType: TrackType
        get() = type

    companion object TrackFactory {
        fun fromResponse(response: TodaysTracksResponse): Track? {
            // Derive raceDate and track type
            val raceDate = response.races?.firstOrNull()?.raceDate
            val trackType = TrackType.fromString(response.type)
            val brisCode = response.brisCode

            // Skip if raceDate or brisCode is missing
            if (raceDate == null || brisCode == null) {
                return null
            }

            // Build track key from brisCode + trackType + raceDate
            val trackKey = buildKey(brisCode, trackType, raceDate)

            return Track(
                trackKey = trackKey,
                brisCode = brisCode.lowercase(Locale.getDefault()),
                type = trackType,
                name = response.name ?: String.getEmpty(),
                status = TrackRaceStatus.fromString(response.status ?: String.getEmpty()),
                currentRaceNumber = response.currentRaceNumber ?: 0,
                raceDate = raceDate
            )
        }

        fun buildKey(brisCode: String, trackType: TrackType, raceDate: String): String {
            // Lowercasing uses the default locale, the same as the stored brisCode; for example,
            // "AbC" with raceDate "d" gives "abc-<enum name>-d".
            return "${brisCode.lowercase(Locale.getDefault())}-${trackType.name}-$raceDate"
        }
    }
}
