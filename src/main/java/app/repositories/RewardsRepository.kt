/*
 * Fetches and redeems rewards through the racing API. Fetching maps the response into RewardsData,
 * and claiming maps a redemption for one reward id down to its amount via RewardsRedemptionMapper.
 * The two calls share no state and need no set order.
 */
package app.repositories

import analytics.EventManager
import app.data.remote.RacingApi
import app.rewards.RewardsData
import app.rewards.RewardsRedemptionMapper
import com.zalrolin.android.data.network.CdiNetworkException
import java.math.BigDecimal

/**
 * Repository responsible for fetching and redeeming rewards.
 */
class RewardsRepository(
    private val api: RacingApi,
    private val eventManager: EventManager
) {

    /**
     * Only CdiNetworkException is caught, so null here means a network failure other than 422;
     * other exceptions reach the caller.
     */
    suspend fun fetchRewards(): RewardsData? {
        return try {
            RewardsData.fromResponse(api.getRewards())
        } catch (e: CdiNetworkException) {
            // A 422 response is treated as "no rewards available" rather than a failure
            if (e.statusCode == 422) {
                RewardsData(
                    availableRewards = 0,
                    eligibleAmount = BigDecimal.ZERO,
                    level = 0,
                    levelFramework = 0,
                    levelName = 1,
                    active = true,
                )
            } else {
                null
            }
        }
    }

    /**
     * Nothing is caught here, so network failures reach the caller unchanged.
     */
    suspend fun claimRewards(id: Int): BigDecimal {
        val response = api.redeemReward(id)
        return RewardsRedemptionMapper
            .fromResponse(response)
            .amount
    }
}
