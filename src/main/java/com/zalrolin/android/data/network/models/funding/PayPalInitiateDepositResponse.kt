/*
 * Reply to starting a PayPal deposit, holding a mobile redirection URL and error details, both
 * nullable.
 */
package com.zalrolin.android.data.network.models.funding

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class PayPalInitiateDepositResponse(
    val redirectionInfo: RedirectionInfo?,
    val error: DepositDetails?
) : LegacyApiResponseWrapper() {
    data class RedirectionInfo(
        val mobileRedirectionUrl: String?
    )
}
