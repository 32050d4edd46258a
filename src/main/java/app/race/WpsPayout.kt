/*
 * Holds one runner's win, place and show payouts as nullable BigDecimal amounts, plus finish order
 * and betting interest.
 */
package app.race

import app.util.getEmpty
import java.math.BigDecimal

data class WpsPayout(
    val programNumber: String,
    val horseName: String,
    val win: BigDecimal?,
    val place: BigDecimal?,
    val show: BigDecimal?,
    val order: Int,
    val bettingInterest: Int,
    val jockeyName: String = String.getEmpty(),
    val trainerName: String = String.getEmpty()
)
