package app.state

import app.util.empty
import com.zalrolin.android.R
import j0.b2_2

/**
 * By default it is hidden and shows the generic error with an OK action.
 */
data class SnackbarState(
    val message: Int = R.string.general_error_message,
    val messageText: String = String.empty,
    val actionLabel: Int? = R.string.ok_action,
    val isVisible: Boolean = false,
    val isSuccess: Boolean = false,
    val onSnackbarClosed: (b2_2) -> Unit = {}
)
