/*
 * Turns today's-track race responses into Race values and answers display questions about them.
 * listFromResponse passes each response through fromTrackRace, which builds the race key,
 * normalizes status and surface, looks up the matching surface condition and picks a race type by
 * track type. The pick checks combine a per-race flag, a feature toggle and an OPEN or OFF status.
 */
package app.race

import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.TodaysTrackResponseRace
import com.zalrolin.android.data.network.models.TodaysTracksResponseSurfaceConditions
import app.util.getEmpty
import java.util.Locale

/**
 * Fields that fromTrackRace does not set, such as longDescription, maxClaimPrice, grade and
 * hasSilks, keep these defaults.
 */
data class Race(

    val track: String,

    val trackType: TrackType,

    val race: Int = 0,

    val trackKey: String,

    val raceKey: String,

    val raceDate: String,

    var mtp: Int = 0,

    var postTimestamp: Long = 0L,

    var raceStatus: TrackRaceStatus = TrackRaceStatus.UNKNOWN,

    var distance: String = String.getEmpty(),

    var surface: String? = null,

    var surfaceCondition: String? = null,

    var ageRestrictions: String? = null,

    var sexRestrictions: String? = null,

    var longDescription: String? = null,

    val country: String? = null,

    val description: String? = null,

    val raceType: String? = null,

    val purse: String? = null,

    val maxClaimPrice: String? = null,

    val grade: String? = null,

    val hasSilks: Boolean = false,

    val hasExpertPick: Boolean = false,

    val lastFetched: Long = System.currentTimeMillis(),

    val hasBrisPick: Boolean = false) {
        companion object {
            private fun fromTrackRace(
                trackType: TrackType,
                brisCode: String,
                trackKey: String,
                surfaceConditions: List<TodaysTracksResponseSurfaceConditions>?,
                race: TodaysTrackResponseRace,
                lastFetched: Long?
            ): Race? {
                // A race without a number yields null, which listFromResponse drops, so such races
                // never reach the list.
                val raceNumber = race.raceNumber ?: return null
                val raceKey = buildRaceKey(brisCode, trackType, raceNumber, race.raceDate)
                val raceStatus = parseRaceStatus(
                    race.status ?: String.getEmpty()
                )
                // Null or blank labels become "N/A", so surface is never null here even though its
                // type allows it.
                val surface = formatSurfaceLabel(race.surfaceLabel)
                // A condition typed "turf" matches the label "Turf" because both become TURF; with
                // no label, only a condition typed "N/A" would match, and otherwise the condition
                // stays null.
                val surfaceCondition = surfaceConditions?.firstOrNull { surfaceCondition ->
                    surfaceCondition.type?.uppercase(Locale.getDefault()) == surface
                }?.condition

                // Harness races use their gait and Greyhound races use the uppercased track-type
                // text; all other track types keep the response's race type.
                val raceType = when (trackType) {
                    TrackType.Harness -> race.gait
                    TrackType.Greyhound -> TrackType.Greyhound.toString().uppercase()
                    else -> race.raceType
                }

                return Race(
                    track = brisCode.lowercase(),
                    trackType = trackType,
                    race = raceNumber,
                    trackKey = trackKey,
                    raceKey = raceKey,
                    raceDate = race.raceDate ?: String.getEmpty(),
                    mtp = race.mtp ?: 0,
                    postTimestamp = race.postTimeStamp ?: 0L,
                    raceStatus = raceStatus,
                    distance = race.distance ?: String.getEmpty(),
                    surface = surface,
                    surfaceCondition = surfaceCondition,
                    ageRestrictions = race.ageRestrictions,
                    sexRestrictions = race.sexRestrictions,
                    country = race.country,
                    description = race.raceDescription,
                    raceType = raceType,
                    purse = race.formattedPurse,
                    hasExpertPick = race.hasExpertPick ?: false,
                    lastFetched = lastFetched ?: System.currentTimeMillis(),
                    hasBrisPick = race.hasBrisPick ?: false
                )
            }

            fun listFromResponse(
                trackType: TrackType,
                brisCode: String,
                trackKey: String,
                surfaceConditions: List<TodaysTracksResponseSurfaceConditions>?,
                races: List<TodaysTrackResponseRace>?,
                lastFetched: Long?
            ): List<Race> {
                // A null races list gives an empty list; when lastFetched is null, each race takes
                // the current time at the moment it is built.
                return races?.mapNotNull { fromTrackRace(trackType, brisCode, trackKey, surfaceConditions, it, lastFetched) }
                    ?: emptyList()
            }

            fun buildRaceKey(brisCode: String, trackType: TrackType, raceNumber: Int, raceDate: String?): String {
                // For brisCode "ABC", Thoroughbred and race 5 this gives "abc-Thoroughbred-5-"
                // followed by the date, and string concatenation writes a null date as "null".
                return brisCode.lowercase(Locale.getDefault()) + "-" + trackType.name + "-" + raceNumber.toString() + "-" + raceDate
            }

            fun formatSurfaceLabel(surface: String?): String? {
                return if (surface.isNullOrBlank()) {
                    "N/A"
                } else {
                    surface.uppercase()
                }
            }

            /**
             * Parses a race status; a closed race is treated as official.
             */
            fun parseRaceStatus(raceStatus: String) : TrackRaceStatus {
                // An empty string, which fromTrackRace passes when the response has no status,
                // goes to fromString like any other text.
                return when(TrackRaceStatus.fromString(raceStatus)) {
                    TrackRaceStatus.CLOSED -> {
                        TrackRaceStatus.OFFICIAL
                    }
                    else -> { TrackRaceStatus.fromString(raceStatus) }
                }
            }
        }

    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode, copy and
     * toString, and it starts empty for each instance.
     */
    var conditions: List<PoolTotal> = emptyList()

    val raceNumber: Int
        get() = race

    /**
     * True only when the race has an expert pick, SHOW_PICKS is enabled and the status is OPEN or
     * OFF; a closed race, which parseRaceStatus turns into OFFICIAL, never qualifies.
     */
    fun isExpertPickOpen(): Boolean {
        return hasExpertPick
                && FeatureToggles.SHOW_PICKS.enabled
                && (raceStatus == TrackRaceStatus.OPEN
                || raceStatus == TrackRaceStatus.OFF)
    }

    /**
     * The country must equal "USA" or "CAN" exactly, so "US" or lowercase codes return false.
     */
    fun isUsaOrCanadaThoroughbred(): Boolean {
        return (country == "USA" || country == "CAN") && trackType == TrackType.Thoroughbred
    }

    /**
     * Uses the same status gate as isExpertPickOpen, but reads hasBrisPick and the BRIS_PICKS
     * toggle.
     */
    fun isBrisPickOpen(): Boolean {
        return hasBrisPick
                && FeatureToggles.BRIS_PICKS.enabled
                && (raceStatus == TrackRaceStatus.OPEN
                || raceStatus == TrackRaceStatus.OFF)
    }
}
