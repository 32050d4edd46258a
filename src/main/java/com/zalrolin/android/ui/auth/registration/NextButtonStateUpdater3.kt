/*
 * Callback that asks the view model to recompute whether the next button is enabled.
 */
package com.zalrolin.android.ui.auth.registration

internal class NextButtonStateUpdater3(
    private val viewModel: RegistrationViewModel
) : () -> Unit {
    override fun invoke() = viewModel.updateNextButtonEnabled()
}
