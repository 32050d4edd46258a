/*
 * Holds withdrawal balance amounts as BigDecimal values along with an error code. The defaults
 * start every amount at a normalized zero and the code at 0, and create fills them from a
 * WithdrawBalanceResponse.
 */
package app.funding

import app.util.DecimalParser
import com.zalrolin.android.data.network.models.funding.WithdrawBalanceResponse
import java.math.BigDecimal

data class WithdrawBalanceData(
    val accountBalance: BigDecimal = DecimalParser.normalize(BigDecimal.ZERO),
    val availableBalance: BigDecimal = DecimalParser.normalize(BigDecimal.ZERO),
    val pendingBonus: BigDecimal = DecimalParser.normalize(BigDecimal.ZERO),
    val pendingEzMoney: BigDecimal = DecimalParser.normalize(BigDecimal.ZERO),
    val pendingPayPal: BigDecimal = DecimalParser.normalize(BigDecimal.ZERO),
    val errorCode: Int = 0
) {
    companion object {
        fun create(response: WithdrawBalanceResponse) : WithdrawBalanceData {
            // Each response amount is turned into text and re-parsed by DecimalParser.parse with 0
            // as the second argument, while errorCode is copied unchanged.
            return WithdrawBalanceData(
                accountBalance = DecimalParser.parse(response.accountBalance.toString(), 0),
                availableBalance =  DecimalParser.parse(response.availableBalance.toString(), 0),
                pendingBonus =  DecimalParser.parse(response.pendingBonus.toString(), 0),
                pendingEzMoney =  DecimalParser.parse(response.pendingEzMoney.toString(), 0),
                pendingPayPal =  DecimalParser.parse(response.pendingPayPal.toString(), 0),
                errorCode = response.errorCode
            )
        }
    }
}
