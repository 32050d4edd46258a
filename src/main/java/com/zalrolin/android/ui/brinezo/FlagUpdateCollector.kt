package com.zalrolin.android.ui.brinezo

/**
 * Asks the screen to launch the login flow when [enabled] turns false.
 */
internal class FlagUpdateCollector(private val viewModel: BrineZoViewModel) {

    suspend operator fun invoke(enabled: Boolean) {
        // A true value leaves the state untouched; only false requests the login flow.
        when (enabled) {
            true -> {}

            false -> viewModel.uiState = (
                viewModel.uiState.copy(
                    launchLogin = true
                )
            )
        }
    }
}
