/*
 * Exposes the view model's address-field check as a function from an input state to its validation
 * result.
 */
package com.zalrolin.android.ui.auth.registration

import forms.InputState
import forms.ValidationResult as InputValidation

internal class AddressValidator(
    private val viewModel: RegistrationViewModel
) : (InputState) -> InputValidation {
    override fun invoke(input: InputState) = viewModel.validateAddressField(input)
}
