/*
 * Names the race, track and type that a set of pool totals belongs to.
 */
package com.zalrolin.android.data.network.models.races

data class PoolsResponseRaceInfo(
    val Race: String,
    val Track: String,
    val Type: String
)
