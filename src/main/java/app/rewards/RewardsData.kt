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
) {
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
