/*
 * A zero-argument callback that calls resetShareState on the held view model every time it is
 * invoked.
 */
package accounthistory

import com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel

internal class ShareSheetClosedBinding(private val viewModel: AccountHistoryViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.resetShareState()
    }
}
