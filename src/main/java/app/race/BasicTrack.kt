/*
 * Groups a track's key, race date, name and favorite flag.
 */
package app.race

data class BasicTrack (
    val trackKey: String,
    val raceDate: String,
    val name: String,
    val isFavorite: Boolean
)
