/*
 * Holds today's wagers, possibly null, in a response extending LegacyApiResponseWrapper.
 */
package com.zalrolin.android.data.network.models

data class BetsTransactionResponse(
    val todaysWagers: List<TodayWager>?
) : LegacyApiResponseWrapper()
