/*
 * Exception for failed wagers that is also Loggable, reporting under the WAGER category with
 * details of the wager.
 */
package com.zalrolin.android.exceptions

import analytics.LogCategory
import analytics.Loggable
import app.bet.Wager
import com.zalrolin.android.data.enums.WagerErrors
import java.math.BigDecimal

class WagerException(
    private val wager: Wager?,
    val errorType: WagerErrors,
    var amount: BigDecimal? = null,
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause), Loggable {
    override val loggableType: LogCategory = LogCategory.WAGER
    /**
     * Built once when the exception is created. A null wager gives a single marker entry, and
     * amount is never included here.
     */
    override val logInfo: HashMap<String, Any?> = if (wager == null) {
        hashMapOf("wager-error" to "Wager was null")
    } else {
        hashMapOf(
            "wager-runners" to wager.selectedRunnerList,
            "wager-betType" to wager.betType,
            "wager-amount" to wager.betAmount,
            "wager-track" to wager.track,
            "wager-trackType" to wager.trackType,
            "wager-race" to wager.firstRace,
            "wager-server-message" to errorType.serverMessage
        )
    }
}
