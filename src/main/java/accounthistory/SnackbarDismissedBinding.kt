/*
 * Passes each SnackbarResult, whether dismissed or action performed, straight to the view model's
 * onSnackbarDismissed without inspecting it.
 */
package accounthistory

import androidx.compose.material.SnackbarResult
import com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel

internal class SnackbarDismissedBinding(private val viewModel: AccountHistoryViewModel) :
    (SnackbarResult) -> Unit {
    override fun invoke(result: SnackbarResult) {
        viewModel.onSnackbarDismissed(result)
    }
}
