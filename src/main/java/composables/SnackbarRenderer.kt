/*
 * Draws snackbar data in the app's snackbar style, but only while the shared state marks it
 * visible; otherwise nothing appears.
 */
package composables

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import app.state.SnackbarState
import app.ui.common.AppSnackbar

class SnackbarRenderer(
    private val state: SnackbarState
) {
    @Composable
    fun renderData(data: SnackbarData) {
        if (state.isVisible) {
            AppSnackbar(
                snackbarData = data
            )
        }
    }
}
