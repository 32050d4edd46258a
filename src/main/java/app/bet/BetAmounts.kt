/*
 * Converts network BetAmountsResponse objects into BetAmounts by running parse(0) on the base
 * value and on each listed amount to get BigDecimal values, one result per response and in the
 * same order.
 */
package app.bet

import app.util.parse
import com.zalrolin.android.data.network.models.BetAmountsResponse
import java.math.BigDecimal

data class BetAmounts(
    val base: BigDecimal,
    val amounts: List<BigDecimal>
) {
    companion object Factory {
        fun fromResponse(betAmountsResponse: BetAmountsResponse): BetAmounts {
            return BetAmounts(
                base = betAmountsResponse.base.parse(0),
                amounts = betAmountsResponse.amounts.map { it.parse(0) }
            )
        }

        fun fromResponses(responseList: List<BetAmountsResponse>): List<BetAmounts> {
            return responseList.map { fromResponse(it) }
        }
    }
}
