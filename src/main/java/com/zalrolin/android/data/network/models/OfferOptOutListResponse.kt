package com.zalrolin.android.data.network.models

// Offers that are given up when the user withdraws.
data class OfferOptOutListResponse(
    val bonusShortDescriptionList: List<String>
)
