package app.ui.login

import com.zalrolin.android.ui.auth.login.LoginViewModel

/**
 * [Function1] that forwards a toggle to the view model
 */
private class LoadingFlagBinding(
    private val model: LoginViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        // The toggle value is sent to the model's biometric login setting.
        model.onBiometricLoginCheckedChange(checked)
    }
}
