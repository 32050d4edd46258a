/*
 * Reports a rewards redemption: points used, dollar amount received and order id.
 */
package com.zalrolin.android.data.network.models.rewards

data class RewardsRedemptionResponse(
    val numberOfPointsUsed: Int?,
    val dollarAmountReceieved: String?,
    val orderId: String?
)
