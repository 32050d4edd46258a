package app.ui.login

import app.login.LoginActions

/**
 * [Function0] that notifies, then runs the login closed action
 */
private class NotifyThenRunEvent(
    private val onNotify: () -> Unit,
    private val loginActions: LoginActions
) : Function0<Unit> {
    /**
     * The order is reversed here: onNotify runs before onLoginClosed.
     */
    override fun invoke() {
        onNotify()
        loginActions.onLoginClosed()
    }
}
