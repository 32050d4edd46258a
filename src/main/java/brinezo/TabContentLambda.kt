package brinezo

import androidx.compose.runtime.Composable
import app.ui.common.AppSnackbar
import androidx.compose.material.SnackbarData
import app.state.SnackbarState

/** Shows the snackbar only while the state allows it. */
internal class TabContentLambda(private val state: SnackbarState) {
    @Composable
    operator fun invoke(data: SnackbarData) {
        // While the state is hidden, the snackbar data arrives but nothing is drawn.
        if (state.isVisible) {
            AppSnackbar(data)
        }
    }
}
