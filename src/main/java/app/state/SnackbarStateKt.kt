/*
 * Turns an existing snackbar state into a visible failure with the given text and action label.
 */
package app.state

import com.zalrolin.android.R

fun SnackbarState.withError(actionLabel: Int? = R.string.ok_action, errorMessage: String): SnackbarState {
    // The message resource and close callback are carried over unchanged from the receiver.
    return copy(
        messageText = errorMessage,
        actionLabel = actionLabel,
        isVisible = true,
        isSuccess = false,
    )
}
