/*
 * Fixes the step order CONTACT, ADDRESS, ACCOUNT; null means there is no step past either end.
 */
package app.signup

object StepNavigator {
    /**
     * With no else branch, a new StepType will not compile until both functions handle it.
     */
    fun nextStep(stepType: StepType): StepType? = when (stepType) {
        StepType.CONTACT -> StepType.ADDRESS
        StepType.ADDRESS -> StepType.ACCOUNT
        StepType.ACCOUNT -> null
    }

    fun previousStep(stepType: StepType): StepType? = when (stepType) {
        StepType.CONTACT -> null
        StepType.ADDRESS -> StepType.CONTACT
        StepType.ACCOUNT -> StepType.ADDRESS
    }
}
