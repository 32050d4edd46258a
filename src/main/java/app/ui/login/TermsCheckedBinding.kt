package app.ui.login

import com.zalrolin.android.ui.auth.login.LoginViewModel

/**
 * [Function1] that forwards terms checkbox changes to the view model
 */
private class TermsCheckedBinding(
    private val model: LoginViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        // The new checked value passes straight through, and no state is kept here.
        model.onConfirmationCheckedChange(checked)
    }
}
