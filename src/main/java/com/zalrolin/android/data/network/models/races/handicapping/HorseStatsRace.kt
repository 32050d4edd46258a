package com.zalrolin.android.data.network.models.races.handicapping

// One past race of a thoroughbred.
data class HorseStatsRace(
    val brisCode: String?,
    val trackType: String?,
    val trackName: String?,
    val raceDateString: String?,
    val date: Long?,
    val raceNumber: Int?,
    val raceType: String?,
    val rClass: String?,
    val distance: String?,
    val surface: String?,
    val trackCondition: String?,
    val postPosition: Int?,
    val programNumber: String?,
    val finish: Int?,
    val beatenLength: String?,
    val oddsString: String?,
    val comment: String?,
    val replayAvailable: Boolean?
)
