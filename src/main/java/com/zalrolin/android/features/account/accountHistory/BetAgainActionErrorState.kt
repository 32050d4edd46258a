/*
 * Holds an optional WagerErrors value and an optional funds-needed amount, both null by default.
 */
package com.zalrolin.android.features.account.accountHistory

import com.zalrolin.android.data.enums.WagerErrors
import java.math.BigDecimal

data class BetAgainActionErrorState(
    val error: WagerErrors? = null,
    val fundsNeeded: BigDecimal? = null
)
