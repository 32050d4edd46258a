package com.zalrolin.android.data.network.models

// A bonus the user opted in to.
data class OptInBonus(
    val id: Long?,
    val code: String?,
    val idBonusTrigger: String?,
    val assignmentStatus: String?,
    val bonusTemplate: String?,
    val playthroughType: String?,
    val shortDescription: String?,
    val description: String?,
    val agreement: String?,
    val imageAssetPath: String?,
    val displayMobileImageUrl: String?,
    val minimumAmount: String?,
    val playthroughAssigned: String?,
    val assigned: String?,
    val startTimeMillis: Long?,
    val endTimeMillis: Long?,
    val registrationBonus: Boolean?
)
