package com.zalrolin.android.data.network.models.funding

import app.funding.FundingResult
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.FundingErrors
import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

// Reply of the deposit and withdraw calls; card transactions answer under submitTransaction, the others under response.
data class DepositResponse(
    val submitTransaction: DepositDetails? = null,
    val response: DepositDetails? = null
) : LegacyApiResponseWrapper() {

    // The funding result of this reply: error code 0 is a success, any other code maps through FundingErrors.
    suspend fun getFundingResult(amount: BigDecimal, action: FundingActions, dispatcher: CoroutineDispatcher): FundingResult = withContext(dispatcher) {
        val details = submitTransaction ?: response
        val code = details?.errorCode ?: FundingErrors.GENERIC_ERROR.code
        FundingResult(
            amount = amount,
            error = FundingErrors.fromCode(code, action, details?.status ?: ""),
            serverMessage = details?.errorMessage,
            serverErrorCode = code
        )
    }
}
