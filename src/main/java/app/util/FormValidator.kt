/*
 * Checks form inputs and returns ValidationResult values whose messages come from the app's string
 * resources. Email, password and phone delegate to the forms library checks. Numeric and PIN
 * checks use their own logic here. For a PIN, the length check runs first, and the rejection of
 * specific weak PINs runs only when localizeErrors is set and that first check passed.
 */
package app.util

import android.app.Application
import com.zalrolin.android.R
import forms.InputState
import forms.ValidationResult
import forms.validateEmail
import forms.validateMinLength
import forms.validateNotBlank

class FormValidator(private val app: Application) {

  companion object

  private fun localizedPinError(input: InputState): ValidationResult {
    // The input is trimmed first, so " 1234 " is also rejected.
    return when (input.value.trim()) {
      "0000" -> return ValidationResult.Invalid(app.getString(R.string.pin_0000))
      "1234" -> return ValidationResult.Invalid(app.getString(R.string.pin_1234))
      else -> ValidationResult.Valid
    }
  }

  fun validateEmail(email: InputState): ValidationResult =
    email.validateEmail(app.getString(R.string.registration_email_error_message))

  /**
   * Requires one or more digits and nothing else, since matches tests the whole string. An empty
   * input or "12a" gives Invalid with no message.
   */
  fun validateNumeric(input: InputState): ValidationResult =
    if (input.value.isNotEmpty() && input.value.matches(Regex("\\d+"))) {
      ValidationResult.Valid
    } else {
      ValidationResult.Invalid()
    }

  fun validatePassword(password: InputState): ValidationResult =
    password.validateNotBlank(app.getString(R.string.password_error_message))

  /**
   * Passes 10 as the minimum length to validateMinLength.
   */
  fun validatePhone(phone: InputState): ValidationResult =
    phone.validateMinLength(
      app.getString(R.string.registration_cellphone_invalid_error_message),
      10
    )

  /**
   * For example, "0000" gives Valid when localizeErrors is false. When it is true, "0000" gives
   * Invalid with the pin_0000 message. A length failure is always returned before the weak-PIN
   * check.
   */
  fun validatePin(pin: InputState, localizeErrors: Boolean): ValidationResult {
    val result =
      pin.validateMinLength(app.getString(R.string.invalid_pin), 4)

    if (!localizeErrors || result !is ValidationResult.Valid) {
      return result
    }

    return localizedPinError(pin)
  }
}
