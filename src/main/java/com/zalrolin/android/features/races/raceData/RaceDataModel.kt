/*
 * Immutable pair of a track name and race key that the race data view model produces; equality and
 * hashing use both fields, so the same race loaded twice compares equal.
 */
package com.zalrolin.android.features.races.raceData

class RaceDataModel(
    val trackName: String,
    val raceKey: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RaceDataModel) return false

        if (trackName != other.trackName) return false
        if (raceKey != other.raceKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = trackName.hashCode()
        result = 31 * result + raceKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "RaceDataModel(trackName=$trackName, raceKey=$raceKey)"
    }
}
