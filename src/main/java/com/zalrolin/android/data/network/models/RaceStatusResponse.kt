/*
 * Carries one race's timing, status, conditions, restrictions, purse and pick flags, every field
 * nullable, so an absent value stays null without a default.
 */
package com.zalrolin.android.data.network.models

/**
 * Unlike RaceInfoResponse it holds no track name and spells the timestamp postTimeStamp, so
 * mapping between them needs explicit field handling.
 */
data class RaceStatusResponse(
        val raceNumber:Int?,
        val raceDate:String?,
        val postTimeStamp:Long?,
        val mtp: Int?,
        val status:String?,
        val distance:String?,
        val surface:String?,
        val surfaceLabel: String?,
        val ageRestrictions:String?,
        val sexRestrictions:String?,
        val raceDescription:String?,
        val currentRace: Boolean?,
        val raceConditions:String?,
        val formattedPurse:String?,
        val raceType:String?,
        val grade:String?,
        val maxClaimPrice:String?,
        val gait:String?,
        val surfaceCondition: String?,
        val hasSilks: Boolean?,
        val hasExpertPick:Boolean?,
        val hasBrisPick:Boolean?
)
