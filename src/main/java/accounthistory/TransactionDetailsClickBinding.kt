/*
 * Forwards each item click's transaction, index and offset, in the same order, to the view model's
 * onDetailsClick, matching the list's (AccountTransaction, Int, Int) callback signature.
 */
package accounthistory

import account.models.AccountTransaction
import com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel

internal class TransactionDetailsClickBinding(private val viewModel: AccountHistoryViewModel) :
    (AccountTransaction, Int, Int) -> Unit {

    override fun invoke(transaction: AccountTransaction, index: Int, offset: Int) {
        viewModel.onDetailsClick(transaction, index, offset)
    }
}
