/*
 * Tracks how far one playthrough requirement of a given type has progressed and renders its title
 * and description from string resources. progressPercent and remaining are derived from required
 * and completed, and formatDescription supplies the arguments that each type's templateString
 * expects.
 */
package app.model.status

import android.content.Context
import app.util.format
import app.util.toDecimal
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.offers.OfferPlaythroughTypes
import java.math.BigDecimal
import java.math.RoundingMode

data class OfferPlaythrough(
    val type: OfferPlaythroughTypes,
    val required: BigDecimal,
    val completed: BigDecimal
) {
    /**
     * The quotient is rounded HALF_UP to two places before scaling, so 2 of 3 gives 0.67 and then
     * 67. Over-completion is not capped (150 of 100 gives 150), and a required value of zero or
     * less yields 0.
     */
    val progressPercent: Int
        get() = if (required > BigDecimal.ZERO) {
            completed
                .divide(required, 2, RoundingMode.HALF_UP)
                .multiply(100.toDecimal())
                .toInt()
        } else 0

    /**
     * toInt drops the fractional part, so 10.5 minus 3 gives 7, and any overshoot is clamped to 0.
     */
    val remaining: Int
        get() = required.subtract(completed).toInt().coerceAtLeast(0)

    fun getTitle(context: Context, amount: BigDecimal): String {
        return when (type) {
            OfferPlaythroughTypes.DepositAmount, OfferPlaythroughTypes.DepositNoAmount -> {
                context.getString(R.string.offer_playthrough_bet_title)
            }
            else -> {
                context.getString(
                    R.string.playthrough_amount_awarded,
                    amount.format(withSymbol = true, withDecimals = false)
                )
            }
        }
    }

    fun formatDescription(context: Context, depositAmount: BigDecimal): String {
        return when (type) {
            OfferPlaythroughTypes.DepositAmount -> {
                context.getString(
                    type.templateString,
                    depositAmount.format(withDecimals = false)
                )
            }
            OfferPlaythroughTypes.DepositNoAmount -> {
                context.getString(type.templateString)
            }
            // Wager-count templates take remaining, not completed, as their single argument.
            OfferPlaythroughTypes.NumberOfWagers -> {
                context.getString(type.templateString, remaining)
            }
            else -> {
                val completed = completed.format()
                val required = required.format(withDecimals = false)
                context.getString(type.templateString, completed, required)
            }
        }
    }
}
