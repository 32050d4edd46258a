/*
 * Reply that starts a PayNearMe order; the nested order carries its tracking URL, status and error
 * message.
 */
package com.zalrolin.android.data.network.models.funding

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class PayNearMeInitiateResponse(
    val response: PayNearMeOrder?
) : LegacyApiResponseWrapper() {
    data class PayNearMeOrder(
        val orderTrackingURL: String?,
        val status: String?,
        val errorMessage: String?
    )
}
