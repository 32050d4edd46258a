/*
 * A zero-argument callback that calls onWagerErrorDismissed on the held view model each time it is
 * invoked.
 */
package accounthistory

import com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel

internal class FailedWagerClosedBinding(private val viewModel: AccountHistoryViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.onWagerErrorDismissed()
    }
}
