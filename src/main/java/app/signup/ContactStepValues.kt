/*
 * Holds the CONTACT step's inputs; as the first step it has no previous step, and ADDRESS comes
 * next.
 */
package app.signup

import forms.InputState

data class ContactStepValues(
    val firstName: InputState,
    val lastName: InputState,
    val email: InputState,
    val offerCode: InputState,
    val showOfferCode: Boolean = true
) : StepValues {
    override val stepType = StepType.CONTACT
    private val previousStep = StepNavigator.previousStep(StepType.CONTACT)
    private val nextStep = StepNavigator.nextStep(StepType.CONTACT)
    override fun previousStep() = previousStep
    override fun nextStep() = nextStep
    /**
     * offerCode and showOfferCode are not checked; firstName, lastName and email must each pass
     * isNotBlank and isValid.
     */
    override fun isValid(): Boolean {
        return firstName.isNotBlank() && firstName.isValid() &&
                lastName.isNotBlank() && lastName.isValid() &&
                email.isNotBlank() && email.isValid()
    }
}
