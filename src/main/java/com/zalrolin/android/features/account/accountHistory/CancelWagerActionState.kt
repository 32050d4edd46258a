/*
 * Holds the cancel-wager view's visibility, loading flag, error message and two button states.
 */
package com.zalrolin.android.features.account.accountHistory

import com.zalrolin.android.R
import app.signup.ButtonState
import app.util.empty

data class CancelWagerActionState(
    val loading: Boolean = false,
    val showCancelWagerView: Boolean = false,
    val errorMessage: String = String.empty,
    val positiveButtonState: ButtonState = ButtonState(R.string.yes_action, true, true),
    val negativeButtonState: ButtonState = ButtonState(R.string.no_action, true, true)
)
