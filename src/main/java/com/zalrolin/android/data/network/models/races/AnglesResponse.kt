package com.zalrolin.android.data.network.models.races

// Angles for the races asked for; callers use the first race.
data class AnglesResponse(
    val anglesRaces: List<AnglesRaceNetworkModel>
)
