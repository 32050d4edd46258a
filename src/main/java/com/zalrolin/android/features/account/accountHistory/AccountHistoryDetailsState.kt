/*
 * Extension properties switch a CancelWagerActionState between a busy state and an interactive
 * state.
 */
package com.zalrolin.android.features.account.accountHistory

/**
 * Sets loading and disables both buttons; the other fields, such as errorMessage, are kept by
 * copy.
 */
val CancelWagerActionState.onCancelWagerState: CancelWagerActionState get() = copy(
    loading = true,
    positiveButtonState = positiveButtonState.copy(enable = false),
    negativeButtonState = negativeButtonState.copy(enable = false)
)

/**
 * Reverses onCancelWagerState by clearing loading and enabling both buttons.
 */
val CancelWagerActionState.enabledState: CancelWagerActionState get() = copy(
    loading = false,
    positiveButtonState = positiveButtonState.copy(enable = true),
    negativeButtonState = negativeButtonState.copy(enable = true)
)
