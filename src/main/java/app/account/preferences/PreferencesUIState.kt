/*
 * Holds the switch values and biometrics row visibility, all off by default.
 */
package app.account.preferences

data class PreferencesUIState(
    val rememberUsername: Boolean = false,
    val rememberBiometrics: Boolean = false,
    val rememberSwipeGesture: Boolean = false,
    val showBiometricsSwitch: Boolean = false,
)
