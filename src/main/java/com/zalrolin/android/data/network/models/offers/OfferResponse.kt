package com.zalrolin.android.data.network.models.offers

// One completed offer.
data class OfferResponse(
    val id: Long,
    val code: String?,
    val type: String?,
    val idBonusTemplate: String?,
    val offerAssignmentStatus: String?,
    val shortDescription: String?,
    val displayName: String?,
    val description: String?,
    val imageAssetPath: String?,
    val mobileImageUrl: String?,
    val amountAssigned: String?,
    val amountRedeemed: String?,
    val registrationBonus: Boolean?,
    val promoStart: Long?,
    val promoEnd: Long?,
    val timestampStart: Long?,
    val timestampEnd: Long?,
    val optIn: Long?,
    val optOut: Long?,
    val agreement: String?,
    val minimumAmount: String?
)
