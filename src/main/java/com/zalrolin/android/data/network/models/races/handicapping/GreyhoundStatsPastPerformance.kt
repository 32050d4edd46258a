package com.zalrolin.android.data.network.models.races.handicapping

// One past race of a greyhound.
data class GreyhoundStatsPastPerformance(
    val trackCode: String?,
    val raceDate: String?,
    val raceNumber: Int?,
    val distance: String?,
    val trackCondition: String?,
    val grade: String?,
    val postPosition: Int?,
    val offPosition: String?,
    val eightPosition: String?,
    val stretchPosition: String?,
    val finishPosition: Int?,
    val finishMargin: String?,
    val runnerTime: String?,
    val odds: String?
)
