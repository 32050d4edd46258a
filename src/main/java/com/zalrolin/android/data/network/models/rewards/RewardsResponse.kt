/*
 * Holds a rewards points balance, its cash value, and the redemption minimum, maximum and
 * multiple.
 */
package com.zalrolin.android.data.network.models.rewards

data class RewardsResponse(
    val totalPointsAvailable: Float?,
    val cashValue: String?,
    val pointsRedemptionMinimum: Int?,
    val pointsRedemptionMaximum: Int?,
    val pointsRedemptionMultiple: Int?
)
