/*
 * Wraps a RegistrationViewModel receiver as a one-argument callable, so code that expects a
 * function of InputState can run first-name validation against that specific view model instance.
 */
package com.zalrolin.android.ui.auth.registration

import forms.InputState
import forms.ValidationResult
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference to RegistrationViewModel.validateFirstName.
internal class FirstNameValidationReference(p: Any) : FunctionReferenceImpl(
    1, p,
    RegistrationViewModel::class.java,
    "validateFirstName",
    "validateFirstName(Lcom/zalrolin/android/ui/common/forms/state/InputState;)Lcom/zalrolin/android/ui/common/forms/state/InputValidation;",
    0
), Function1<InputState, Any?> {
    override fun invoke(state: InputState): ValidationResult {
        // The receiver given at construction is cast back on every call, so a receiver that is not
        // a RegistrationViewModel fails here with ClassCastException.
        return (receiver as RegistrationViewModel).validateFirstName(state)
    }
}
