/*
 * Gson model for a legacy API response whose AccountBalance field maps to a nullable balance
 * object.
 */
package com.zalrolin.android.data.network.models.funding

import com.google.gson.annotations.SerializedName

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class AccountBalanceResponse(
    @SerializedName("AccountBalance") val accountBalance: BalanceResponse?
): LegacyApiResponseWrapper()
