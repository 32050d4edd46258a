package com.zalrolin.android.data.network.models.funding

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

// Reply of the deposit and withdraw calls; card transactions answer under submitTransaction, the others under response.
data class DepositResponse(
    val submitTransaction: DepositDetails? = null,
    val response: DepositDetails? = null
) : LegacyApiResponseWrapper()
