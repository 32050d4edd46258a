/*
 * Supplies withdrawal balance data, from which availableBalance is read unless an implementer
 * overrides it.
 */
package app.funding

import java.math.BigDecimal

interface WithdrawBalanceProvider {
    val withdrawBalanceData: WithdrawBalanceData

    val availableBalance : BigDecimal get() = withdrawBalanceData.availableBalance
    val totalAmount: BigDecimal
}
