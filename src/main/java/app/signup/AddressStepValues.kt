/*
 * Holds the ADDRESS step's inputs, checked before moving on, with CONTACT before it and ACCOUNT
 * after it in StepNavigator's order.
 */
package app.signup

import forms.InputState

data class AddressStepValues(
    val address1: InputState,
    val address2: InputState,
    val zipCode: InputState,
    val city: InputState,
    val state: InputState
) : StepValues {
    override val stepType = StepType.ADDRESS
    private val previousStep = StepNavigator.previousStep(StepType.ADDRESS)
    private val nextStep = StepNavigator.nextStep(StepType.ADDRESS)
    override fun previousStep() = previousStep
    override fun nextStep() = nextStep
    /**
     * address2 is not checked, so it may stay blank; the other four inputs must each pass
     * isNotBlank and isValid.
     */
    override fun isValid(): Boolean {
        return address1.isNotBlank() && address1.isValid() &&
                zipCode.isNotBlank() && zipCode.isValid() &&
                city.isNotBlank() && city.isValid() &&
                state.isNotBlank() && state.isValid()
    }
}
