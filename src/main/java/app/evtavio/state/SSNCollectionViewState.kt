/*
 * Immutable view state for a collection banner, with flags, a winning amount and two button states
 * that callers change only through copy.
 */
package app.evtavio.state

import app.signup.ButtonState
import app.util.empty
import com.zalrolin.android.R

data class SSNCollectionViewState(
    val isVisible: Boolean = false,
    val hasFrozenWager: Boolean = false,
    val isExpanded: Boolean = false,
    val hasAlert: Boolean = false,
    val winningAmount: String = String.empty,
    val bannerButtonState: ButtonState = ButtonState(
        buttonText = R.string.later_action,
        isVisible = true,
        enable = true,
        loading = false
    ),
    val submitButtonState: ButtonState = ButtonState(buttonText = R.string.submit)
)
