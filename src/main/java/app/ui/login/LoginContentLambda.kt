/*
 * Chooses which login-flow screen to draw from the current state. Every callback and dialog state
 * it needs is held as a constructor field, so one instance can be passed as content. Each call
 * picks exactly one of four composables: the location-prohibited screen, the multi-factor screen,
 * its tooltip screen or the normal login form. Whichever it draws is padded with the received
 * padding values.
 */
package app.ui.login

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.login.LocationProhibitedState
import app.login.LoginActions
import app.login.LoginUIState
import app.state.AlertDialogState
import app.state.AlertDialogState.Companion.DialogButton
import ui.mfa.MultiFactorAuthenticationContent
import ui.mfa.MultiFactorAuthenticationToolTip

/**
* Primary content lambda for the login screen, drawn inside the given padding
*/
private class LoginContentLambda(
    private val locationProhibitedState: LocationProhibitedState,
    private val loginActions: LoginActions,
    private val loginUIState: LoginUIState,
    private val mfaDialogState: AlertDialogState,
    private val onMfaDialogAction: (action: DialogButton, requestId: String) -> Unit,
    private val dialogState: AlertDialogState,
    private val onDialogAction: (action: DialogButton, requestId: String) -> Unit,
    private val onTermsCheckedChange: (Boolean) -> Unit,
    private val onRememberCheckedChange: (Boolean) -> Unit,
    private val onSnackbarDismissed: (Boolean) -> Unit,
    private val onLoginClicked: () -> Unit
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Checks run in order, so the location-prohibited screen wins over every other flag, and
        // the multi-factor screen wins over its tooltip when both flags are set.
        if (locationProhibitedState.isVisible) {
            // The close callback is passed by position, as the third argument.
            LocationProhibitedContent(
                modifier = Modifier
                    .padding(paddingValues),
                locationProhibitedState = locationProhibitedState,
                loginActions.onLocationProhibitedClosed
            )
        } else if (loginUIState.isShowMFAScreen) {
            // Multi-factor dialogs use their own dialog state and action callback, kept apart from
            // the login form's.
            MultiFactorAuthenticationContent(
                modifier = Modifier
                    .padding(paddingValues),
                loginUIState = loginUIState,
                mfaDialogState = mfaDialogState,
                onMFALoginClicked = loginActions.onMFALoginClicked,
                onMFATitleBarAction = loginActions.onMFATitleBarAction,
                onMFADialogAction = onMfaDialogAction,
                onMFAToolTipClicked = loginActions.onMFAToolTipClicked
            )
        } else if (loginUIState.isShowMFAToolTipScreen) {
            // The back arrow reuses the multi-factor title bar action, and the chat link goes to
            // the support chat action.
            MultiFactorAuthenticationToolTip(
                modifier = Modifier
                    .padding(paddingValues),
                onBackArrowClicked = loginActions.onMFATitleBarAction,
                onChatLinkClicked = loginActions.onChatWithSupportClicked
            )
        } else {
            // Reached only when none of the three flags above is set.
            showLoginScreenContent(
                modifier = Modifier
                    .padding(paddingValues),
                loginUIState = loginUIState,
                dialogState = dialogState,
                loginActions = loginActions,
                onTermsCheckedChange = onTermsCheckedChange,
                onRememberCheckedChange = onRememberCheckedChange,
                onSnackbarDismissed = onSnackbarDismissed,
                onDialogAction = onDialogAction,
                onLoginClicked = onLoginClicked
            )
        }
    }
}
