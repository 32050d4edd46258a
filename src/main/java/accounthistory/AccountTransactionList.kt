/*
 * Renders paged account transactions in a lazy column, with sticky headers that separate pending
 * (frozen) wagers, today's transactions and older ones grouped by event date. Header choices are
 * made while the list content is built, walking items in order against a running date. Each click
 * reports the item together with the current scroll position, which a caller can pass back in to
 * restore the view.
 */
package accounthistory

import account.models.AccountTransaction
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.ui.common.PastTransactionHeader
import app.ui.common.PendingTransactionHeader
import app.ui.common.TodayTransactionHeader
import app.util.getEmpty
import ui.evtavio.ActiveBetRow

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AccountTransactionList(
    transactions: LazyPagingItems<AccountTransaction>,
    onItemClick: (AccountTransaction, Int, Int) -> Unit = { _, _, _ -> },
    firstVisibleElementIndex: Int = 0,
    firstVisibleElementScrollOffset: Int = 0
) {
    // Saved scroll values are applied only when they are positive and the pager already has items;
    // otherwise the list starts at the top.
    val lazyListState = rememberLazyListState(
        initialFirstVisibleItemIndex = if(firstVisibleElementIndex > 0 && transactions.itemCount > 0) firstVisibleElementIndex else 0,
        initialFirstVisibleItemScrollOffset = if(firstVisibleElementScrollOffset > 0 && transactions.itemCount > 0 ) firstVisibleElementScrollOffset else 0
    )

    // Event date of the last non-null item seen, carried across loop iterations to detect date
    // changes.
    var eventDate = String.getEmpty()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        state = lazyListState
    ) {
        for (index in 0 until transactions.itemCount) {
            // Headers are decided from peeked items so building the list does not trigger page loads.
            val transaction: AccountTransaction? = transactions.peek(index)
            val previousTransaction: AccountTransaction? = if (index > 0) transactions.peek(index - 1) else null
            if (transaction != null) {
                // Example: the sequence frozen, frozen, today, today (same date), older date d1
                // yields Pending, nothing, Today, nothing, then a Past header for d1.
                if (transaction.frozenWager && !(previousTransaction?.frozenWager ?: false)) {
                    stickyHeader {
                        PendingTransactionHeader()
                    }
                } else if (transaction.isTodaysTransactions && !transaction.frozenWager && ((previousTransaction?.frozenWager ?: false) || eventDate != transaction.eventDate)) {
                    stickyHeader {
                        TodayTransactionHeader()
                    }
                } else if (eventDate != transaction.eventDate && !transaction.frozenWager) {
                    stickyHeader {
                        PastTransactionHeader(date = transaction.eventDate)
                    }
                }
                // This is updated for frozen items too, so the first non-frozen item is compared
                // with the last frozen item's date.
                eventDate = transaction.eventDate

            }
            // A null peeked item gives a null key, which LazyColumn treats as a position-based
            // key.
            item(key = transaction?.transactionId) {
                // Unlike peek, indexing notifies the pager of access and can trigger loading more
                // pages. The row draws nothing while the item is still null.
                val transaction = transactions[index]
                if (transaction != null) {
                    if (transaction.isBetShare) {
                        ActiveBetRow(
                            modifier = Modifier.padding(15.dp),
                            bet = transaction,
                            onRowClick = { onItemClick(transaction, lazyListState.firstVisibleItemIndex, lazyListState.firstVisibleItemScrollOffset) }
                        )
                    } else {
                        AccountTransactionItem(
                            transaction = transaction,
                            onTransactionItemClick = { onItemClick(transaction, lazyListState.firstVisibleItemIndex, lazyListState.firstVisibleItemScrollOffset) }
                        )
                    }

                    Divider()
                }
            }
        }
    }
}
