/*
 * Immutable snackbar description: a message resource or literal text, an optional action label
 * resource, visibility and success flags, and a close callback.
 */
package app.state

import app.util.empty
import com.zalrolin.android.R
import androidx.compose.material.SnackbarResult

data class SnackbarState(
    val message: Int = R.string.general_error_message,
    val messageText: String = String.empty,
    val actionLabel: Int? = R.string.ok_action,
    val isVisible: Boolean = false,
    val isSuccess: Boolean = false,
    val onSnackbarClosed: (SnackbarResult) -> Unit = {}
)
