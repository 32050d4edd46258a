/*
 * Holds immutable state for the add screen. By default it is hidden and idle, with an empty
 * comment input and enabled save and cancel buttons.
 */
package app.state2

import app.signup.ButtonState
import app.util.getEmpty
import com.zalrolin.android.R
import forms.InputState

/**
 * State of the add-alert screen.
 */
data class BrineZoAddScreenState(
    val isVisible: Boolean = false,
    val name: String? = null,
    val showSuccessInfo: Boolean = false,
    val showSuccessSecondaryButton: Boolean = true,
    val loading: Boolean = false,
    val comment: InputState = InputState(initialValue = String.getEmpty()),
    val saveButtonState: ButtonState = ButtonState(buttonText = R.string.action_save, enable = true),
    val cancelButtonState: ButtonState = ButtonState(buttonText = R.string.cancel_button, enable = true)
) {
    /**
     * Declared in the body, so it stays out of equals, hashCode, copy and toString.
     */
    val titleResId: Int = R.string.add_prefix
}
