package app.ui.login

import app.login.LoginActions

/**
 * [Function0] that runs the reset password action, then notifies
 */
private class RunActionsThenNotify(
    private val loginActions: LoginActions,
    private val onNotify: () -> Unit
) : Function0<Unit> {
    /**
     * The reset password action runs first, and onNotify is called only after it returns.
     */
    override fun invoke() {
        loginActions.onResetPasswordClicked()
        onNotify()
    }
}
