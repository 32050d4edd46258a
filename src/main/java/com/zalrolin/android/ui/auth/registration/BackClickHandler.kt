/*
 * Forwards a back click to the view model as a no-argument callback.
 */
package com.zalrolin.android.ui.auth.registration

internal class BackClickHandler(
    private val viewModel: RegistrationViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onBackClicked()
}
