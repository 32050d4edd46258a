/*
 * A zero-argument callback that calls onSummaryToggle on the held view model per invocation.
 */
package accounthistory

import com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel

internal class SsnBannerToggleBinding(private val viewModel: AccountHistoryViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onSummaryToggle()
    }
}
