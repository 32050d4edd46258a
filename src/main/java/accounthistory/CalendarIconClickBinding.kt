/*
 * A zero-argument callback whose every invocation calls showFilter on the held view model.
 */
package accounthistory

import com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel

internal class CalendarIconClickBinding(private val viewModel: AccountHistoryViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.showFilter()
    }
}
