/*
 * A zero-argument callback that calls dismissCancelWager on the held view model each time it runs.
 */
package accounthistory

import com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel

internal class CancelWagerViewClosedBinding(private val viewModel: AccountHistoryViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.dismissCancelWager()
    }
}
