package com.zalrolin.android.data.network.models.offers

// One bonus (offer) of the getOffers reply.
data class GetOffersBonus(
    val idBonus: Int?,
    val idBonusTrigger: String?,
    val idBonusAssignmentStatus: String?,
    val bonusAssignmentStatus: String?,
    val idBonusTemplate: String?,
    val idPlaythroughType: String?,
    val redemptionCode: String?,
    val shortDescription: String?,
    val description: String?,
    val agreement: String?,
    val imageAssetPath: String?,
    val mobileImageUrl: String?,
    val minimumAmount: String?,
    val amountAssigned: String?,
    val amountRedeemed: String?,
    val playthroughAssigned: String?,
    val playthroughEarned: String?,
    val startTimeMillis: Long?,
    val endTimeMillis: Long?,
    val timeStampOptIn: Long?,
    val timeStampAssignment: Long?,
    val idFundingList: List<String>?,
    val registrationBonus: Boolean?,
    val displayOrder: Int?
)
