/*
 * Declares deposit bounds, a suggested amount, and setters that update those limits.
 */
package app.funding

import java.math.BigDecimal

interface AmountLimits {
    fun setMaxDeposit(limit: BigDecimal)
    fun setMinTransactionAmount(amount: BigDecimal)
    val maxAmount: BigDecimal
    val minAmount: BigDecimal
    val suggestedAmount: BigDecimal
}
