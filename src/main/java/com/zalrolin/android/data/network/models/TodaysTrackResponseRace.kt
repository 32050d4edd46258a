/*
 * Holds the data for one race at a track. Every one of its nineteen fields is nullable, so a
 * reader must handle a missing value for each. The mock data fills postTimeStamp with epoch
 * milliseconds.
 */
package com.zalrolin.android.data.network.models

data class TodaysTrackResponseRace(
    val raceNumber: Int?,
    val currentRace: Boolean?,
    val raceDate: String?,
    val postTimeStamp: Long?,
    val mtp: Int?,
    val status: String?,
    val distance: String?,
    val surface: String?,
    val surfaceLabel: String?,
    val ageRestrictions: String?,
    val sexRestrictions: String?,
    val raceDescription: String?,
    val formattedPurse: String?,
    val raceType: String?,
    val gait: String?,
    val maxClaimPrice: String?,
    val country: String?,
    val hasExpertPick: Boolean?,
    val hasBrisPick: Boolean?
)
