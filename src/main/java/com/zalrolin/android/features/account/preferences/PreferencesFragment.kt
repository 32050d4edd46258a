/*
 * Shows the preferences screen in a Hilt-injected fragment, themed, with a back callback that
 * moves up the navigation stack. On each resume it has the view model recheck biometric
 * availability through the host activity.
 */
package com.zalrolin.android.features.account.preferences

import affiliate.theme.AffiliateTheme
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.account.preferences.PreferencesScreen
import com.zalrolin.android.features.BiometricsProvider
import com.zalrolin.android.ui.account.preferences.PreferencesViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PreferencesFragment : Hilt_PreferencesFragment() {
    private val viewModel by viewModels<PreferencesViewModel>()
    /**
     * Resolved on every access, so the host activity must implement BiometricsProvider, or error
     * throws IllegalStateException.
     */
    private val biometricsProvider
        get() = (activity as? BiometricsProvider)
            ?: error("Activities showing PreferencesFragment must implement BiometricsProvider")

    override val screenName: String = "Preferences Screen"

    @Composable
    override fun ScreenContent() {
        AffiliateTheme {
            PreferencesScreen(
                viewModel,
                ::onBackClicked
            )
        }
    }

    fun onBackClicked() {
        findNavController().navigateUp()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only at creation, so the view model picks up biometric changes
        // made while the fragment was paused.
        viewModel.refreshBiometricAvailability(biometricsProvider)
    }
}
