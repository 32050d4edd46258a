/*
 * Orders breeds by value (100, 200, 300) and labels harness and greyhound track names with (H) or
 * (G).
 */
package com.zalrolin.android.data.enums

fun List<TrackType>.sort(): List<TrackType> = sortedBy { it.value }

fun TrackType.toTrackNameWithType(trackName: String): String = when (this) {
    TrackType.Thoroughbred -> trackName
    TrackType.Harness -> "$trackName (H)"
    TrackType.Greyhound -> "$trackName (G)"
}
