/*
 * Holds an account profile form's inputs as one immutable value and derives two readiness flags
 * from each field's isValid and isNotBlank.
 */
package accountprofile

import app.util.getEmpty
import forms.InputState

data class AccountProfileFields(
    val password: InputState = InputState(String.getEmpty()),
    val passwordRuleList: Map<String, Boolean?> = emptyMap(),
    val phone: InputState = InputState(String.getEmpty()),
    val emailAddress: InputState = InputState(String.getEmpty()),
    val confirmationEmailAddress: InputState = InputState(String.getEmpty()),
    val newPassword: InputState = InputState(String.getEmpty()),
    val currentPin: InputState = InputState(String.getEmpty()),
    val newPin: InputState = InputState(String.getEmpty()),
    val confirmationPin: InputState = InputState(String.getEmpty()),
) {
    /**
     * True only when email, confirmation email and password are each valid and not blank; phone,
     * newPassword and passwordRuleList are not consulted.
     */
    val isEmailAndPasswordValid: Boolean
        get() = with(this) {
            emailAddress.isValid && emailAddress.isNotBlank &&
                    confirmationEmailAddress.isValid && confirmationEmailAddress.isNotBlank &&
                    password.isNotBlank && password.isValid
        }

    /**
     * Requires the current, new and confirmation PIN each to be valid and non-blank; newPin is
     * never compared with confirmationPin.
     */
    val isPinFormValid: Boolean
        get() = with(this) {
            currentPin.isValid && currentPin.isNotBlank &&
                    newPin.isValid && newPin.isNotBlank &&
                    confirmationPin.isValid && confirmationPin.isNotBlank
        }
}
