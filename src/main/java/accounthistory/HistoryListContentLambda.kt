/*
 * Chooses what the account history list area shows, based on the paging items and flags captured
 * at construction. The when-block renders exactly one branch, checked in order: an empty
 * scrollable spacer while loading with no items, the waiting room info, a no-activity message with
 * the selected and first-in-range dates, or the transaction list restored to the saved scroll
 * position. Item clicks are routed to onDetailsClick.
 */
package accounthistory

import account.models.AccountTransaction
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.accounthistory.AccountHistoryUIState

internal class HistoryListContentLambda(
    private val transactions: LazyPagingItems<AccountTransaction>,
    private val isLoading: Boolean,
    private val showWaitingRoom: Boolean,
    private val state: AccountHistoryUIState,
    private val onDetailsClick: (AccountTransaction, Int, Int) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Branch order decides overlaps: isLoading=true with itemCount=0 shows the spacer even if
        // showWaitingRoom is true, while showWaitingRoom=true with itemCount=5 shows the waiting
        // room rather than the list.
        when {
            // Empty scrollable placeholder while nothing has been loaded yet
            isLoading && transactions.itemCount == 0 -> {
                Spacer(Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()))
            }

            showWaitingRoom -> { waitingRoomInfo() }
            // This branch is reached with zero items only once loading has finished, so an empty,
            // settled result shows the no-activity message.
            transactions.itemCount == 0 -> {
                noAccountActivityInfo(state.selectedDate, state.firstDateInRange)
            }

            else -> {
                AccountTransactionList(
                    transactions = transactions,
                    onItemClick = onDetailsClick,
                    firstVisibleElementIndex = state.firstVisibleItemIndex,
                    firstVisibleElementScrollOffset = state.firstVisibleItemScrollOffset
                )
            }
        }
    }
}
