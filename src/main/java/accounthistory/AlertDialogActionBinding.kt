/*
 * Adapts the two-argument dialog button callback to the view model by passing each pressed button
 * and its name string, unchanged, to onDisclaimerAction.
 */
package accounthistory

import app.state.AlertDialogState
import com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel

internal class AlertDialogActionBinding(private val viewModel: AccountHistoryViewModel) :
    (AlertDialogState.Companion.DialogButton, String) -> Unit {
    override fun invoke(action: AlertDialogState.Companion.DialogButton, name: String) {
        viewModel.onDisclaimerAction(action, name)
    }
}
