package com.zalrolin.android.data.network.models

/**
 * Tags a featured entry with an id, a label and a list of race ints.
 */
data class TodaysTracksResponseFeaturedTrack(
    val featuredTrackId: Long?,
    val label: String?,
    val raceList: List<Int>?
)
