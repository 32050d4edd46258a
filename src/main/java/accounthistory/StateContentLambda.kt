/*
 * Renders the snackbar for the given data with a style chosen from the held SnackbarState. It
 * renders nothing when isVisible is false; otherwise it shows SuccessSnackbar if isSuccess is true
 * and ErrorSnackbar if not.
 */
package accounthistory

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import app.state.SnackbarState
import app.ui.common.ErrorSnackbar
import app.ui.common.SuccessSnackbar

internal class StateContentLambda(private val snackbarState: SnackbarState) :
    @Composable (SnackbarData) -> Unit {

    @Composable
    override fun invoke(snackbarData: SnackbarData) {
        if (snackbarState.isVisible) {
            if (snackbarState.isSuccess) {
                SuccessSnackbar(snackbarData = snackbarData)
            } else {
                ErrorSnackbar(snackbarData = snackbarData)
            }
        }
    }
}
