/*
 * Forwards each submitted string, unchanged, to the view model's onSubmitSSNClick on every call.
 */
package accounthistory

import com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel

internal class SsnSubmitBinding(private val viewModel: AccountHistoryViewModel) :
    (String) -> Unit {
    override fun invoke(ssn: String) {
        viewModel.onSubmitSSNClick(ssn)
    }
}
