/*
 * The three sign-up steps; StepNavigator, not declaration order, sets their sequence.
 */
package app.signup

enum class StepType {
    CONTACT, ADDRESS, ACCOUNT
}
