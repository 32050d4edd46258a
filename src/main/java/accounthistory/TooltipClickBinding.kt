/*
 * A zero-argument callback whose every call asks the view model to showDisclaimerDialog.
 */
package accounthistory

import com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel

internal class TooltipClickBinding(private val viewModel: AccountHistoryViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showDisclaimerDialog()
    }
}
