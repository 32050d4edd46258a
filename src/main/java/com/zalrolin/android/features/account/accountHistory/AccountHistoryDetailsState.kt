package com.zalrolin.android.features.account.accountHistory

/**
 * Disables both buttons while loading; errorMessage and showCancelWagerView are left as they are.
 */
fun CancelWagerActionState.getOnCancelWagerState(): CancelWagerActionState = copy(
    loading = true,
    positiveButtonState = positiveButtonState.copy(isEnabled = false),
    negativeButtonState = negativeButtonState.copy(isEnabled = false)
)

/**
 * Reverses getOnCancelWagerState on exactly the same three fields.
 */
fun CancelWagerActionState.getEnabledState(): CancelWagerActionState = copy(
    loading = false,
    positiveButtonState = positiveButtonState.copy(isEnabled = true),
    negativeButtonState = negativeButtonState.copy(isEnabled = true)
)
