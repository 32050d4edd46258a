/*
 * Builds the list of tracks, each with its races, from today's-tracks responses. A response is
 * dropped when its track fails to parse or it yields no races. fromResponses passes each response
 * through buildTrack, which parses the Track first and then its races. Featured tracks are filled
 * only when the FEATURED_TRACKS toggle is on, and favorite item races always start empty here.
 */
package app.race

import account.models.TrackRaceProvider
import app.favorites.FavoriteItemRace
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.network.models.TodaysTracksResponse

data class CompleteTrack(
    override val track: Track,
    override val races: List<Race>,
    val featuredTracks: List<FeaturedTrack>,
    val favoriteItemRaces: List<FavoriteItemRace>,
    val isFavorite: Boolean = false,
) : TrackRaceProvider {

    companion object {
        fun fromResponses(
            response: List<TodaysTracksResponse>,
            guid: Long? = null,
        ): List<CompleteTrack> {
            val races = mutableListOf<CompleteTrack>()
            response.forEach {
                val track = buildTrack(it, guid)
                if (track != null) {
                    races.add(track)
                }
            }
            return races
        }

        private fun buildTrack(response: TodaysTracksResponse, guid: Long?): CompleteTrack? {
            // A null track makes the caller skip this response entirely.
            val track = Track.fromResponse(response) ?: return null
            val races = Race.listFromResponse(track.type,
                track.brisCode,
                track.trackKey,
                response.surfaceConditions,
                response.races,
                guid
            )
            // A track without races is skipped rather than shown empty.
            if (races.isEmpty()) {
                return null
            }
            return CompleteTrack(track,
                races,
                featuredTracks = if (FeatureToggles.FEATURED_TRACKS.enabled) {
                    FeaturedTrack.listFromRaces(
                        trackKey = track.trackKey,
                        trackName = track.name,
                        races = response.races,
                        featuredTracks = response.featured
                    )
                } else {
                    emptyList()
                }, emptyList()
            )
        }
    }

    /**
     * Gives the first race with that number, or null when none matches.
     */
    fun findRaceByNumber(raceNumber: Int): Race? {
        return races.find { it.raceNumber == raceNumber }
    }
}
