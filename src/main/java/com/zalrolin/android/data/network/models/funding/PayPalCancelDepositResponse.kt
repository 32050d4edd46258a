/*
 * Reply to cancelling a PayPal deposit; toDepositResponse puts error, else depositInfo, into
 * submitTransaction, so both null gives GENERIC_ERROR.
 */
package com.zalrolin.android.data.network.models.funding

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class PayPalCancelDepositResponse(
    val depositInfo: DepositDetails?,
    val error: DepositDetails?
) : LegacyApiResponseWrapper() {

    fun toDepositResponse(): DepositResponse = DepositResponse(error ?: depositInfo)
}
