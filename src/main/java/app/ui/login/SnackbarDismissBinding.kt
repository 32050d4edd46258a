package app.ui.login

import androidx.compose.material.SnackbarResult
import com.zalrolin.android.ui.auth.login.LoginViewModel

/**
 * [Function1] that forwards snackbar dismissal result to the view model.
 */
private class SnackbarDismissBinding(
    private val model: LoginViewModel
) : Function1<SnackbarResult, Unit> {
    override fun invoke(result: SnackbarResult) {
        // The SnackbarResult is forwarded as is, so the model can tell ActionPerformed from
        // Dismissed.
        model.onSnackbarDismissed(result)
    }
}
