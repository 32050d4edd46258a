package app.rewards

import app.util.parseCurrencyOrDefault
import com.zalrolin.android.data.network.models.rewards.RewardsResponse
import java.math.BigDecimal

/**
 * The rewards points available, their cash value and the redemption limits (minimum, maximum and
 * multiple of points).
 */
data class RewardsData(
    val availableRewards: Int,
    val eligibleAmount: BigDecimal,
    val level: Int,
    val levelFramework: Int,
    val levelName: Int,
    val active: Boolean,
    val isPinMismatch: Boolean = false,
) {
    val pointsBalance: String
        get() = availableRewards.toString()

    val cashValue: BigDecimal
        get() = eligibleAmount

    val minClaimAmount: Int
        get() = level

    /**
     * The point amounts that can be claimed: from the minimum up to the maximum or the points
     * available, whichever is less, in steps of the redemption multiple.
     */
    val items: List<Int>
        get() = (level..minOf(levelFramework, availableRewards) step levelName.coerceAtLeast(1)).toList()

    val maxClaimAmount: Int
        get() = items.lastOrNull() ?: 0

    val isRedeemEnabled: Boolean
        get() = active && items.isNotEmpty()
    companion object {
        fun fromResponse(response: RewardsResponse): RewardsData {
            return RewardsData(
                availableRewards = response.totalPointsAvailable?.toInt() ?: 0,
                eligibleAmount = parseCurrencyOrDefault(response.cashValue, 0),
                level = response.pointsRedemptionMinimum ?: 0,
                levelFramework = response.pointsRedemptionMaximum ?: 0,
                levelName = response.pointsRedemptionMultiple ?: 1,
                active = true,
            )
        }
    }
}
