/*
 * Holds counts of starts, wins, places and shows as nullable integers, with earnings kept as a
 * nullable string.
 */
package com.zalrolin.android.data.network.models.races.handicapping

data class RaceRecord(
    val earnings: String?,
    val place: Int?,
    val show: Int?,
    val starts: Int?,
    val win: Int?
)
