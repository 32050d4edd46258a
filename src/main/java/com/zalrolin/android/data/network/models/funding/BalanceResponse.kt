package com.zalrolin.android.data.network.models.funding

/**
 * Balance arrives as a nullable String, not a number; callers do any parsing.
 */
data class BalanceResponse(
    val Account: String?,
    val Balance: String?
)
