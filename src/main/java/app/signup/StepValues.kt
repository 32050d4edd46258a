/*
 * The contract each sign-up step's values implement: the step's type, its neighbouring steps and
 * its validity.
 */
package app.signup

interface StepValues {
    val stepType: StepType
    fun previousStep(): StepType?
    fun nextStep(): StepType?
    fun isValid(): Boolean
}
