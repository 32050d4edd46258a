/*
 * Track surface enum pairing display labels with short codes, with UNKNOWN labelled N/A.
 */
package app.network

enum class TrackSurface(val label: String, val code: String) {
    DIRT("Dirt", "D"),
    TURF("Turf", "T"),
    UNKNOWN("N/A", "");

    companion object
}
