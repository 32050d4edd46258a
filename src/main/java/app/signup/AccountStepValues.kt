/*
 * Holds the ACCOUNT sign-up step's inputs and decides whether they may be submitted; StepNavigator
 * gives ADDRESS as its previous step and null as next, since ACCOUNT is last.
 */
package app.signup

import app.util.getEmpty
import forms.InputState

data class AccountStepValues(
    val username: InputState,
    val password: InputState,
    val dateOfBirth: InputState,
    val prospectFirstName: String = String.getEmpty(),
    val passwordRuleListHeader: String = String.getEmpty(),
    val passwordRuleList: Map<String, Boolean?> = mapOf(),
    val ssn: InputState,
    val phone: InputState,
    val termsAcceptance: Boolean = false,
    val useLast4Ssn: Boolean = true,
) : StepValues {
    override val stepType = StepType.ACCOUNT
    /**
     * Properties declared in the body are left out of equals, hashCode and copy.
     */
    private val previousStep = StepNavigator.previousStep(StepType.ACCOUNT)
    private val nextStep = StepNavigator.nextStep(StepType.ACCOUNT)
    override fun previousStep() = previousStep
    override fun nextStep() = nextStep
    /**
     * Every input must pass both isNotBlank and isValid, and termsAcceptance must be true.
     */
    override fun isValid(): Boolean {
        return username.isNotBlank() && username.isValid() &&
                password.isNotBlank() && password.isValid() &&
                dateOfBirth.isNotBlank() && dateOfBirth.isValid() &&
                ssn.isNotBlank() && ssn.isValid() &&
                phone.isNotBlank() && phone.isValid() &&
                termsAcceptance
    }
}
