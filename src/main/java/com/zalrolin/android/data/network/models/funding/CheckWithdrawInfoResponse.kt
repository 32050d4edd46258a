/*
 * Legacy API response for a withdrawal check, with an optional delivery address and extra delivery
 * details.
 */
package com.zalrolin.android.data.network.models.funding

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class CheckWithdrawInfoResponse(
    val address: DeliveryAddressResponse?,
    val miscInfo: DeliveryInfoResponse?
) : LegacyApiResponseWrapper()
