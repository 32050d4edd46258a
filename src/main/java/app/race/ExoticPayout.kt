/*
 * Holds one exotic-pool result: finish order, optional payout, refund, carryover and partial
 * flags, and display order.
 */
package app.race

import java.math.BigDecimal

data class ExoticPayout(
    val poolType: String,
    val finishOrder: String,
    val payout: BigDecimal?,
    val refunded: Boolean,
    val carryover: Boolean,
    val partialPayout: Boolean,
    val totalPositions: String?,
    val correctPositions: String?,
    val order: Int
)
