/*
 * Handles a wager error in a fixed order on each call: it passes the error to onError, then calls
 * the view model's onWagerErrorDismissed, then runs onClosed.
 */
package accounthistory

import com.zalrolin.android.data.enums.WagerErrors
import com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel

internal class FailedWagerErrorHandler(
    private val onError: (WagerErrors) -> Unit,
    private val viewModel: AccountHistoryViewModel,
    private val onClosed: () -> Unit
) : (WagerErrors) -> Unit {

    override fun invoke(error: WagerErrors) {
        onError(error)
        viewModel.onWagerErrorDismissed()
        onClosed()
    }
}
