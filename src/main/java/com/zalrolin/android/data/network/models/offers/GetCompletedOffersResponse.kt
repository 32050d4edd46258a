package com.zalrolin.android.data.network.models.offers

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

// Completed offers, grouped by kind.
data class GetCompletedOffersResponse(
    val offers: Map<String, List<OfferResponse>?>?
) : LegacyApiResponseWrapper()
