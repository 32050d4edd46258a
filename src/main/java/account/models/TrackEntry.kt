package account.models

import app.race.Race
import app.race.Track

/**
 * One row of today's track lists: a track shown with its current race, or with its list of races.
 */
sealed class TrackEntry {
    abstract val track: Track
    abstract val isFavorite: Boolean

    data class TrackWithCurrentRace(
        override val track: Track,
        override val isFavorite: Boolean = false
    ) : TrackEntry()

    data class TrackRaceList(
        override val track: Track,
        val trackDisplayName: String,
        val fileName: String,
        val races: List<Race>,
        override val isFavorite: Boolean = false
    ) : TrackEntry() {
        val trackName: String
            get() = trackDisplayName
    }
}
