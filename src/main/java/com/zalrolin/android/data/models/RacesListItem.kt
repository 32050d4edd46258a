/*
 * Puts the two row kinds of the races list behind one sealed type, so a list can hold both and
 * read key, title, track and favorite state without checking which kind a row is.
 */
package com.zalrolin.android.data.models

import app.race.Race
import app.race.Track

/**
 * One row of today's races: a track with its current race, or a track with its list of races.
 */
sealed class RacesListItem {
    abstract val key: String
    abstract val title: String
    abstract val track: Track
    abstract val isFavorite: Boolean

    data class RaceEntry(
        override val track: Track,
        val trackName: String,
        val race: Race,
        val isTab: Boolean = true,
        val id: String,
        override val isFavorite: Boolean = false,
        val hasSyriMex: Boolean = false,
        val hasBrisPicks: Boolean = false,
        val hasStableEntry: Boolean = false
    ) : RacesListItem() {
        /**
         * The key is the id passed in rather than the track key, so two RaceEntry rows for one
         * track can still have distinct keys.
         */
        override val key: String
            get() = id
        override val title: String
            get() = trackName
    }

    data class RaceListEntry(
        override val track: Track,
        override val title: String,
        val races: List<Race>,
        val currentRaceIndex: Int? = null,
        override val isFavorite: Boolean = false
    ) : RacesListItem() {
        /**
         * The key comes from the track, so two RaceListEntry rows for the same track share a key.
         */
        override val key: String
            get() = track.trackKey
    }
}
