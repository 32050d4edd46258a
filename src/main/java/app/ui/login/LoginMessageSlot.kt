/*
 * Hosts login messages in a SnackbarHost fed by the given host state, drawing each queued message
 * as AppSnackbar only while snackbarState reports it visible; otherwise that message draws
 * nothing.
 */
package app.ui.login

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import app.state.SnackbarState
import app.ui.common.AppSnackbar

class LoginMessageSlot(private val snackbarState: SnackbarState) {

    @Composable
    fun renderSlot(hostState: SnackbarHostState) {
        SnackbarHost(hostState = hostState) { data ->
            // Render snackbar only if it's marked as visible
            if (snackbarState.isVisible) {
                AppSnackbar(snackbarData = data)
            }
        }
    }
}
