package com.zalrolin.android.data.network.models.funding

import com.zalrolin.android.data.enums.FundingErrors
import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class CompletePayPalDepositResponse(
    val depositInfo: DepositDetails?,
    val error: DepositDetails?
) : LegacyApiResponseWrapper() {

    fun toDepositResponse(): DepositResponse {
        // error message is either in the "error" object OR (if there is no error) it is in the depositInfo object
        val depositInfo = error?:depositInfo?:DepositDetails(
            FundingErrors.GENERIC_ERROR.code, null, null, "failure", null, null
        )
        return DepositResponse(depositInfo)
    }
}
