/*
 * Holds the wager submit button's UI state: loading, alert, label suffix, success-sheet flag,
 * error and funds still needed.
 */
package com.zalrolin.android.features.races.program.race

import app.util.empty
import com.zalrolin.android.data.enums.WagerErrors
import java.math.BigDecimal

data class WagerSubmitState(
    val loading: Boolean = false,
    val hasAlert: Boolean = false,
    val buttonSuffix: String = String.empty,
    val showWagerSuccessSheet: Boolean = false,
    val error: WagerErrors? = null,
    val fundsNeeded: BigDecimal? = null,
    private val isValidWager: Boolean = false
) {
    /**
     * For example, loading=true with isValidWager=true still gives false, so the button stays
     * disabled during a request.
     */
    val isEnabled get() = !loading && isValidWager
}
