/*
 * A zero-argument callback that calls onSwipeRefresh on the held view model each time.
 */
package accounthistory

import com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel

internal class SwipeRefreshBinding(private val viewModel: AccountHistoryViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onSwipeRefresh()
    }
}
