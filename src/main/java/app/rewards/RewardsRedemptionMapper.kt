/*
 * Converts a rewards redemption response into a plain Redemption value holding the points used,
 * the dollar amount and the order id.
 */
package app.rewards

import app.util.parseCurrencyOrDefault
import com.zalrolin.android.data.network.models.rewards.RewardsRedemptionResponse
import java.math.BigDecimal

/**
 * Maps a redemption response to the dollar amount received.
 */
object RewardsRedemptionMapper {

    data class Redemption(
        val points: Int,
        val amount: BigDecimal,
        val orderId: String?
    )

    /**
     * Missing points become 0, the received-amount text goes to parseCurrencyOrDefault with 0 as
     * its default, and orderId stays nullable.
     */
    fun fromResponse(response: RewardsRedemptionResponse): Redemption {
        return Redemption(
            points = response.numberOfPointsUsed ?: 0,
            amount = parseCurrencyOrDefault(response.dollarAmountReceieved, 0),
            orderId = response.orderId
        )
    }
}
