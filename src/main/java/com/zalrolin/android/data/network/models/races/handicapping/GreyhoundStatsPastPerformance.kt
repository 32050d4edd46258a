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
    val offPosition: Int?,
    val eightPosition: Int?,
    val stretchPosition: Int?,
    val finishPosition: Int?,
    val finishMargin: String?,
    val runnerTime: String?,
    val odds: String?,
    val comments: String?
)
