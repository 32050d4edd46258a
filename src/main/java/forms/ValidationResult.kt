/*
 * Outcome of a validator: Valid, or Invalid carrying an error message.
 */
package forms

import app.util.getEmpty

sealed class ValidationResult(val isValid: Boolean) {
    class Invalid(val errorMessage: String = String.getEmpty()) : ValidationResult(false)
    object Valid : ValidationResult(true)
}
