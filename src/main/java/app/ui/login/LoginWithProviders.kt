/*
 * Starts sign-in on the login view model with location and biometrics providers, then clears focus
 * from the screen.
 */
package app.ui.login

import androidx.compose.ui.focus.FocusManager
import com.zalrolin.android.features.BiometricsProvider
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.ui.auth.login.LoginViewModel

/**
 * [Function0] that signs in with the given providers and clears focus
 */
private class LoginWithProviders(
    private val model: LoginViewModel,
    private val locationProvider: LocationProvider,
    private val biometricsProvider: BiometricsProvider,
    private val focusManager: FocusManager
) : Function0<Unit> {
    override fun invoke() {
        model.onSignInButtonClicked(
            locationProvider,
            biometricsProvider
        )
        // Runs after onSignInButtonClicked returns, removing focus from whichever element held it.
        focusManager.clearFocus()
    }
}
