/*
 * Immutable snapshot of the login screen: field inputs, checkbox and toggle flags, MFA screen
 * visibility, button labels with enabled states, and a derived biometric flag. As a data class, it
 * is updated by copying with changed fields.
 */
package app.login

import app.signup.ButtonState
import app.state.ToggleState
import app.util.getEmpty
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles
import forms.InputState

/**
 * Sign-in and MFA buttons start disabled, while create-account starts enabled. Reset-password
 * visibility reads the feature toggle whenever that default is used.
 */
data class LoginUIState(val username: InputState = InputState (String.getEmpty()),
                        val password: InputState = InputState (String.getEmpty()),
                        val mfaCode: InputState = InputState (String.getEmpty()),
                        val isUsernameReadOnly: Boolean= false,
                        val isPasswordReadOnly: Boolean = false,
                        val termsConditionsChecked: Boolean = false,
                        val biometricToggleState: ToggleState = ToggleState(),
                        val rememberUsernameChecked: Boolean = false,
                        val resetPasswordVisible: Boolean = FeatureToggles.RESET_PASSWORD.enabled,
                        val loginSuccess: Boolean = false,
                        val showMFAScreen: Boolean = false,
                        val showMFAToolTipScreen: Boolean = false,
                        val signInButtonState: ButtonState = ButtonState(buttonText = R.string.sign_in, enable = false),
                        val createAccountButtonState: ButtonState = ButtonState(buttonText = R.string.create_account, enable = true),
                        val mfaLoginButtonState: ButtonState = ButtonState(buttonText = R.string.mfa_button_text, enable = false),
                        val showLockedAccount: Boolean = false) {

    /**
     * True only when the biometric toggle is enabled, checked and visible. For example, a toggle
     * that is checked but hidden yields false.
     */
    val isLoginEnabled: Boolean
        get() = biometricToggleState.isEnabled && biometricToggleState.isChecked && biometricToggleState.isVisible
}
