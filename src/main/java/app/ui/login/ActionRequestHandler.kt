/*
 * Adapts a dialog button callback into a login view model call that also receives a location
 * provider.
 */
package app.ui.login

import app.state.AlertDialogState.Companion.DialogButton
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.ui.auth.login.LoginViewModel

/**
 * [Function2] that handles login dialog actions for the provided [model]
 */
private class ActionRequestHandler(
    private val model: LoginViewModel,
    private val locationProvider: LocationProvider,
) : Function2<DialogButton, String, Unit> {
    override fun invoke(action: DialogButton, requestId: String) {
        // Request id comes first here, the reverse of invoke's order.
        model.onDialogAction(requestId, action, locationProvider)
    }
}
