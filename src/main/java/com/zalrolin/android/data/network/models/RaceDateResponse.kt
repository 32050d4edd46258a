package com.zalrolin.android.data.network.models

// The current race date as a string.
data class RaceDateResponse(
    val raceDate: String
)
