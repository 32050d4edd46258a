package app.accounthistory

import account.models.AccountTransaction
import app.util.DateUtils.addMonths
import app.util.DateUtils.currentDate
import app.util.DateUtils.toDate
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import androidx.paging.PagingData

/**
 * Model class for Account History Screen UI
 * @param transactions The transactions shown on the account history screen
 * @param selectedDate Date currently selected on a Inquiry date range picker
 * @param firstDateInRange First date shown on a Inquiry date range picker, one month before the current date by default
 * @param swipeRefreshLoading Show/hide the swipe refresh indicator
 * @param launchLogin Whether the login should be launched
 * @param showToolTip Show/hide the tool tip component
 * @param firstVisibleItemIndex index of first visible item in lazy column
 * @param firstVisibleItemScrollOffset offset of the first visible item in lazy column
 * @param enableSwipeRefresh Whether swipe refresh is allowed
 * @param showError Show/hide the error message
 */
data class AccountHistoryUIState constructor(
    val transactions: Flow<PagingData<AccountTransaction>> = emptyFlow(),
    val selectedDate: Date = currentDate().toDate(),
    val firstDateInRange: Date = currentDate().addMonths(-1).toDate(),
    val swipeRefreshLoading: Boolean = false,
    val launchLogin: Boolean = false,
    val showToolTip: Boolean = false,
    val firstVisibleItemIndex: Int = 0,
    val firstVisibleItemScrollOffset: Int = 0,
    val enableSwipeRefresh: Boolean = true,
    val showError: Boolean = false,
)
