/*
 * Bundles the callbacks the login screen invokes for each user action. Every callback defaults to
 * a no-op lambda, so callers supply only the handlers they need.
 */
package app.login

class LoginActions(val onLoginSuccess: () -> Unit = {},
                   val onResetPasswordClicked: () -> Unit = {},
                   val onPrivacyPolicyClicked: () -> Unit = {},
                   val onWagerResponsiblyClicked: () -> Unit = {},
                   val onLocationProhibitedClosed: () -> Unit = {},
                   val onTermsConditionsClicked: () -> Unit = {},
                   val onCreateAccountClicked: () -> Unit = {},
                   val onMFATitleBarAction: () -> Unit = {},
                   val onMFALoginClicked: () -> Unit = {},
                   val onMFAToolTipClicked: () -> Unit = {},
                   val onChatWithSupportClicked: () -> Unit = {},
                   val onLoginClosed: () -> Unit = {},
                   val onAccountLocked: () -> Unit = {}) {

    companion object {

        /**
         * One shared instance with every callback a no-op, built when the companion is
         * initialized, so getDefault never allocates a new one.
         */
        private val DEFAULT: LoginActions = LoginActions()

        fun getDefault(): LoginActions {
            return DEFAULT
        }
    }
}
