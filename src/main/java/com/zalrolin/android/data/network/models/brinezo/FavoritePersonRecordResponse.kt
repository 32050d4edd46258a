/*
 * Holds one person's race record as nullable counts of starts, wins, places and shows, plus a year
 * range.
 */
package com.zalrolin.android.data.network.models.brinezo

data class FavoritePersonRecordResponse(
    val starts: Int?,
    val wins: Int?,
    val places: Int?,
    val shows: Int?,
    val yearRange: String?
)
