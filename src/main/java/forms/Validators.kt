/*
 * Validator extensions that test the InputState's current value and return Valid or Invalid with
 * the caller's message. Their signature fits the validator lambda that InputState calls with
 * itself. Several rely on app.util.matchesPattern with a regular expression, while others check
 * length or digits directly.
 */
package forms

import android.text.TextUtils
import app.util.getEmpty
import app.util.matchesPattern

/**
 * The pattern ends in *, so an empty value passes.
 */
fun InputState.validateAddress(message: String): ValidationResult =
    when (value.matchesPattern("[- A-Za-z0-9.,#/:']*")) {
        true -> ValidationResult.Valid
        else -> ValidationResult.Invalid(message)
    }

fun InputState.validateEmail(message: String): ValidationResult =
        when (value.matchesPattern("[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})")) {
                true -> ValidationResult.Valid
                else -> ValidationResult.Invalid(message)
            }

/**
 * With minLength 5, "1234" (length 4) is Invalid and "12345" is Valid.
 */
fun InputState.validateMinLength(message: String, minLength: Int): ValidationResult =
        when (value.length < minLength) {
            true -> ValidationResult.Invalid(message)
            else -> ValidationResult.Valid
        }

// only allow: letters, numbers, spaces, comma, period, apostrophe, and hyphen
fun InputState.validateName(message: String): ValidationResult =
    when (value.matchesPattern("[- A-Za-z0-9,.']+")) {
        true -> ValidationResult.Valid
        else -> ValidationResult.Invalid(message)
    }

fun InputState.validateNotBlank(message: String = String.getEmpty()): ValidationResult =
        when {
            // A value made only of whitespace fails.
            value.trim().isBlank() -> ValidationResult.Invalid(message)
            else -> ValidationResult.Valid
        }

fun InputState.validateYear(message: String): ValidationResult =
    when (value.matchesPattern("\\d{4}")) {
        true -> ValidationResult.Valid
        else -> ValidationResult.Invalid(message)
    }

fun InputState.validateRoutingNumber(message: String): ValidationResult =
    when (value.matchesPattern("\\d{9}")) {
        true -> ValidationResult.Valid
        else -> ValidationResult.Invalid(message)
    }

/**
 * A letter followed by 5 to 11 letters or digits, so 6 to 12 characters in total. For example,
 * "a12345" passes and "1abcde" fails.
 */
fun InputState.validateUsername(validationMessage: String): ValidationResult =
        when (value.matchesPattern("^([A-Za-z][A-Za-z0-9]{5,11})$")) {
            true -> ValidationResult.Valid
            else -> ValidationResult.Invalid(validationMessage)
        }

fun InputState.validateZipCode(message: String): ValidationResult =
        when (TextUtils.isDigitsOnly(value.trim())) {
            true -> validateMinLength(message, 5)
            else -> ValidationResult.Invalid(message)
        }
