/*
 * A zero-argument callback that forwards each invocation to the view model's onCancelWagerClick.
 */
package accounthistory

import com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel

internal class CancelWagerBinding(private val viewModel: AccountHistoryViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onCancelWagerClick()
    }
}
