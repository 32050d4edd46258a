package com.zalrolin.android.data.network.models.offers

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

// The user's offers: the ones already active and the ones available to claim.
data class GetOffersResponse(
    val activeBonuses: List<GetOffersBonus>?,
    val bonuses: List<GetOffersBonus>?,
    val promos: List<GetOffersBonus>?,
    val contests: List<GetOffersBonus>?,
    val count: Int?,
    val success: Boolean?,
    val error: String?
) : LegacyApiResponseWrapper()
