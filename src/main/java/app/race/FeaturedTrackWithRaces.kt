/*
 * Pairs a featured track with its track's races and exposes, through races, either every race or
 * only the featured ones not yet OFFICIAL.
 */
package app.race

import com.zalrolin.android.data.enums.TrackRaceStatus
import account.models.TrackRaceProvider
import app.favorites.FavoriteItemRace

data class FeaturedTrackWithRaces(
    val featuredTrack: FeaturedTrack,
    override val track: Track,
    private val trackRaces: List<Race>,
    val favoriteItemRaces: List<FavoriteItemRace>,
    val isFavorite: Boolean
) : TrackRaceProvider {

    override val races: List<Race>
        get() {
            return if (featuredTrack.hasNoRaces()) {
                trackRaces
            } else {
                // The enum-order comparison drops OFFICIAL and every later status, and the list is
                // rebuilt on each read.
                trackRaces.filter { it.raceNumber in featuredTrack.races && it.raceStatus < TrackRaceStatus.OFFICIAL }
            }
        }
}
