/*
 * Delegates phone checks to the form validator rather than the view model, exposed as a function
 * value.
 */
package com.zalrolin.android.ui.auth.registration

import forms.InputState
import forms.ValidationResult as InputValidation
import app.util.FormValidator

internal class PhoneValidator(
    private val validator: FormValidator
) : (InputState) -> InputValidation {
    override fun invoke(input: InputState) = validator.validatePhone(input)
}
