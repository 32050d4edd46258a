package com.zalrolin.android.data.network.models

/**
 * Groups one track's day: its code, name, type, status and current race number, plus nullable
 * lists of surface conditions, races and featured entries.
 */
data class TodaysTracksResponse(
    val brisCode: String?,
    val name: String?,
    val type: String?,
    val status: String?,
    val currentRaceNumber: Int?,
    val surfaceConditions: List<TodaysTracksResponseSurfaceConditions>?,
    val races: List<TodaysTrackResponseRace>?,
    val featured: List<TodaysTracksResponseFeaturedTrack>?
)
