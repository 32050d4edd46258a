/*
 * Turns cancel responses for plain wagers and for betshares into a success flag and optional error
 * text. It also carries string resource ids for a default error message and for a customer service
 * phone number. fromWagerResponse needs the exact message "Success", while fromBetshareResponse
 * accepts that word in any letter case.
 */
package app.bet

import com.zalrolin.android.R
import com.zalrolin.android.data.network.models.bravotra.CancelBetshareResponse
import com.zalrolin.android.data.network.models.bravotra.CancelWagerResponse

data class CancelWagerResult(
    val success: Boolean,
    val errorMessage: String? = null,
    val defaultError: Int = R.string.account_history_cancel_wager_error_message,
    val customerServicePhone: Int = R.string.customer_service_phone
) {
    companion object Factory {
        fun fromWagerResponse(response: CancelWagerResponse): CancelWagerResult {
            return if (response.message == "Success") {
                CancelWagerResult(
                    success = true
                )
            } else {
                // Only the first error containing "race has gone off" is kept. Null entries and
                // any other errors leave errorMessage null.
                val errorMessage = response.errors?.firstOrNull {
                    it?.contains("race has gone off") ?: false
                }
                return if (errorMessage != null) {
                    CancelWagerResult(
                        success = false,
                        errorMessage = errorMessage
                    )
                } else {
                    CancelWagerResult(
                        success = false
                    )
                }
            }
        }

        fun fromBetshareResponse(response: CancelBetshareResponse): CancelWagerResult {
            // ignoreCase is true, so "SUCCESS" or "success" also count as success.
            return if (response.responseStatus.equals("Success", true)) {
                CancelWagerResult(
                    success = true
                )
            } else {
                CancelWagerResult(
                    success = false
                )
            }
        }
    }
}
