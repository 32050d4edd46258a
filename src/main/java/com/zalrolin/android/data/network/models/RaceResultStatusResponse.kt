/*
 * Pairs a race number with its result data status; both default to null.
 */
package com.zalrolin.android.data.network.models

data class RaceResultStatusResponse(
    val raceNumber: Int? = null,
    val dataStatus: String? = null
)
