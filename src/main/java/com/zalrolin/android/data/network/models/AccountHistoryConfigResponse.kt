/*
 * Number of days of account history to fetch, read from JSON by Gson.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class AccountHistoryConfigResponse(
        @SerializedName("account_history_fetch_days")
        val daysToFetch: Int
)
