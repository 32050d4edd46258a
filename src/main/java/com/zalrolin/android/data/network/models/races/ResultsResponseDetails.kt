/*
 * Holds the details of one race's results as a plain data class with no logic of its own. Every
 * field is nullable, so any value can be absent. The race's descriptive fields sit beside nested
 * lists: finishing entries, exotic pools, win, place and show pools, and WPS matrix entries.
 */
package com.zalrolin.android.data.network.models.races

/**
 * Some values come as text with a matching code field (age, sex, track condition), and distance is
 * paired with its unit.
 */
data class ResultsResponseDetails(
    val raceNumber: Int?,
    val dataStatus: String?,
    val raceDate: String?,
    val ageRestriction: String?,
    val ageRestrictionCode: String?,
    val sexRestriction: String?,
    val sexRestrictionCode: String?,
    val restrictionType: String?,
    val distance: Int?,
    val distanceUnit: String?,
    val aboutDistanceIndicator: String?,
    val surface: String?,
    val trackCondition: String?,
    val trackConditionCode: String?,
    val gait: String?,
    val breedType: String?,
    val raceType: String?,
    val raceName: String?,
    val raceClassification: String?,
    val grade: String?,
    val raceConditions: String?,
    val maxClaimPrice: Int?,
    val purse: Long?,
    val country: String?,
    val finishOrderString: String?,
    val finishOrder: List<AlsoRansResponse>?,
    val exoticPools: List<ExoticResultsResponse>?,
    val winPools: List<WinResultsResponse>?,
    val placePools: List<PlaceResultsResponse>?,
    val showPools: List<ShowResultsResponse>?,
    val wpsMatrix: List<WPSMatrixEntry>?
)
