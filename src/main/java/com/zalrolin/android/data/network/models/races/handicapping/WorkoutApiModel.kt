package com.zalrolin.android.data.network.models.races.handicapping

// One workout of a thoroughbred.
data class WorkoutApiModel(
    val trackId: String?,
    val trackName: String?,
    val date: Long?,
    val distance: String?,
    val surface: String?,
    val trackCondition: String?,
    val time: String?,
    val rank: String?
)
