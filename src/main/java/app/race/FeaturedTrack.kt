/*
 * Builds the featured-track entries for one track from the server's featured list and today's race
 * statuses. Each featured entry either names races, which are kept only while they are open, or
 * names none, in which case it stands for the whole track. Entries left with no open races are
 * dropped, and the result keeps server order.
 */
package app.race

import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.network.models.TodaysTrackResponseRace
import com.zalrolin.android.data.network.models.TodaysTracksResponseFeaturedTrack
import app.util.getEmpty

data class FeaturedTrack(
    val id: Long,
    val name: String,
    val trackKey: String,
    val races: List<Int>
) {
    fun hasNoRaces(): Boolean = races.isEmpty()

    companion object {
        fun listFromRaces(
            trackKey: String,
            trackName: String,
            races: List<TodaysTrackResponseRace>?,
            featuredTracks: List<TodaysTracksResponseFeaturedTrack>?
        ): List<FeaturedTrack> {
            if (featuredTracks.isNullOrEmpty()) return listOf()

            // Races in any of these states count as finished; any other status counts as open,
            // including one parsed from the getEmpty fallback.
            val finishedRaceStatus = listOf(TrackRaceStatus.CANCELED, TrackRaceStatus.CLOSED, TrackRaceStatus.OFFICIAL)
            val tracks = mutableListOf<FeaturedTrack>()

            featuredTracks.forEach {
                val raceNumbers: List<Int>
                val hasOfficialRaces: Boolean

                if (!it.raceList.isNullOrEmpty()) {
                    // Keep only the listed races that are still open
                    raceNumbers = it.raceList.mapNotNull { fRace ->
                        val openRace = races?.find { race -> race.raceNumber == fRace && Race.parseRaceStatus(race.status ?: String.getEmpty()) !in finishedRaceStatus }
                        openRace?.raceNumber
                    }
                    hasOfficialRaces = false
                } else {
                    hasOfficialRaces = true
                    raceNumbers = listOf()
                }

                // A featured track without a race list replaces an earlier one of the same track that has no races
                if (hasOfficialRaces && raceNumbers.isEmpty()) {
                    val i = tracks.find { t -> t.trackKey == trackKey && t.hasNoRaces() }
                    if (i != null) {
                        tracks.remove(i)
                    }
                }
                // Example: raceList [3, 5] with race 3 OFFICIAL and race 5 open adds races [5];
                // raceList [3] with race 3 CLOSED adds nothing.
                if (hasOfficialRaces || raceNumbers.isNotEmpty()) {
                    // A missing id falls back to 0, and a missing label falls back to trackName.
                    tracks.add(FeaturedTrack(it.featuredTrackId ?: 0, it.label ?: trackName, trackKey, raceNumbers))
                }
            }
            return tracks
        }
    }
}
