/*
 * Carries the outcome of a funding request: the amount, the balance and limits after it, an
 * optional error with its server message and code, and a success message.
 */
package app.funding

import app.util.DecimalParser
import app.util.getEmpty
import com.zalrolin.android.data.enums.FundingErrors
import java.math.BigDecimal

data class FundingResult(
    val amount: BigDecimal = DecimalParser.toDecimal(-1),
    var newBalance: BigDecimal = DecimalParser.toDecimal(-1),
    var newMinAmount: BigDecimal = DecimalParser.toDecimal(-1),
    var newMaxAmount: BigDecimal = DecimalParser.toDecimal(-1),
    val error: FundingErrors? = null,
    val serverMessage: String? = null,
    var successMessage: String = String.getEmpty(),
    val serverErrorCode: Int = 0
) {
    /**
     * A pending deposit or a TOTE_DOWN error does not count as failure; only other non-null errors
     * do.
     */
    val isFailed: Boolean get() = error != null && error != FundingErrors.TOTE_DOWN && error != FundingErrors.DEPOSIT_PENDING
    val isDepositPending: Boolean get() = error != null && error == FundingErrors.DEPOSIT_PENDING
}
