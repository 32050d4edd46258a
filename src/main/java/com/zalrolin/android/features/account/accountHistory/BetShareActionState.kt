/*
 * Holds the values used to share a bet, plus a flag that launches the share sheet.
 */
package com.zalrolin.android.features.account.accountHistory

import java.math.BigDecimal
import app.util.empty

/**
 * Text fields default to String.empty and amounts to BigDecimal.ZERO, so no field is null.
 */
data class BetShareActionState(
    val betShareUrl: String = String.empty,
    val launchShareSheet: Boolean = false,
    val usersName: String = String.empty,
    val betAmount: BigDecimal = BigDecimal.ZERO,
    val sharePrice: BigDecimal = BigDecimal.ZERO,
    val trackName: String = String.empty
)
