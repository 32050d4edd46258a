/*
 * Gson model pairing an account name with its balance, both nullable strings.
 */
package com.zalrolin.android.data.network.models.funding

import com.google.gson.annotations.SerializedName

data class BalanceResponse(
    val Account: String?,
    @SerializedName("Balance") val balance: String?
)
