/*
 * Exposes the view model's date-of-birth check as a function from input state to validation
 * result.
 */
package com.zalrolin.android.ui.auth.registration

import forms.InputState
import forms.ValidationResult as InputValidation

internal class DateOfBirthValidator(
    private val viewModel: RegistrationViewModel
) : (InputState) -> InputValidation {
    override fun invoke(input: InputState) = viewModel.validateDob(input)
}
