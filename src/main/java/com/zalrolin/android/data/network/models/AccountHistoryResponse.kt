/*
 * One page of account transactions plus the next-page value, both null when the JSON omits them.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class AccountHistoryResponse(
    @SerializedName("accountTransactionList")
    val transactions: List<Transaction>?,
    @SerializedName("nextPage")
    val nextPage: String?
) : LegacyApiResponseWrapper()
