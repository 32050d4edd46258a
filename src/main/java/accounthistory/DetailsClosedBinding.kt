/*
 * A zero-argument callback that calls resetBet on the held view model whenever it is invoked.
 */
package accounthistory

import com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel

internal class DetailsClosedBinding(private val viewModel: AccountHistoryViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.resetBet()
    }
}
