/*
 * Builds a redirection URL and an optional funding error from a PayPal deposit initiation
 * response.
 */
package app.funding

import app.util.getEmpty
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.FundingErrors
import com.zalrolin.android.data.network.models.funding.PayPalInitiateDepositResponse

class PayPalDepositResult(val redirectionUrl: String, val errors: FundingErrors?) {
    companion object {
        fun create(payPalResponse: PayPalInitiateDepositResponse): PayPalDepositResult {
            val redirectionInfo = payPalResponse.redirectionInfo
            val error = payPalResponse.error

            val redirectionUrl: String = redirectionInfo?.mobileRedirectionUrl ?: String.getEmpty()
            // errors is null only when no error came back and the URL is non-blank. A reported
            // error takes precedence even when a URL exists, and a missing error code is passed as
            // 0.
            val errors: FundingErrors? = if (error != null) {
                FundingErrors.fromCode(error.errorCode ?: 0, FundingActions.DEPOSIT)
            } else if (redirectionUrl.isBlank()) {
                FundingErrors.GENERIC_ERROR
            } else null

            return PayPalDepositResult(redirectionUrl, errors)
        }
    }
}
