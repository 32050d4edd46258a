/*
 * Builds the fixed bet amount options: a zero base plus nineteen quick-bet values from 1 up to
 * 1000, returned together as one BetAmounts.
 */
package app.repositories

import app.bet.BetAmounts
import app.util.toBigDecimal
import java.math.BigDecimal

fun createAmountOptions(): BetAmounts {
    val base = BigDecimal.ZERO.toBigDecimal()
    // The values are in ascending order, stepping by one from 1 to 10 and then in larger jumps up
    // to 1000.
    val quickBet = listOf(
        1.toBigDecimal(),
        2.toBigDecimal(),
        3.toBigDecimal(),
        4.toBigDecimal(),
        5.toBigDecimal(),
        6.toBigDecimal(),
        7.toBigDecimal(),
        8.toBigDecimal(),
        9.toBigDecimal(),
        10.toBigDecimal(),
        15.toBigDecimal(),
        20.toBigDecimal(),
        25.toBigDecimal(),
        50.toBigDecimal(),
        100.toBigDecimal(),
        200.toBigDecimal(),
        250.toBigDecimal(),
        500.toBigDecimal(),
        1000.toBigDecimal()
    )

    return BetAmounts(base, quickBet)
}
