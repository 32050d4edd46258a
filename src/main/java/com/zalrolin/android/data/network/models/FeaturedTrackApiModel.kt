/*
 * Carries a featured track's id, label, race text and race numbers.
 */
package com.zalrolin.android.data.network.models

data class FeaturedTrackApiModel(
    val featuredTrackId: Long?,
    val label: String?,
    val races: String?,
    val raceList: List<Int>?
)
