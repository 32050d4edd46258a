package app.util

/**
 * Finishing positions as the stats headers show them: 1 gives "1st".
 */
object RaceResultDetail {
    fun position(place: Int): String = toOrdinal(place)
}
