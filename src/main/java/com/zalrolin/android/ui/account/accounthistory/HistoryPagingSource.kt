/*
 * Acts as a Paging remote mediator that loads account transactions backwards in time through the
 * view model's repository, keeping the date returned by the last fetch between loads. initialize
 * clears that date, refreshes the days-to-fetch setting only on this instance's first call, and
 * always asks for an initial refresh. load turns the load type into a page number, fetches either
 * today's transactions or an earlier window, and stores the returned date. Paging stops once that
 * date reaches the repository's earliest date, and prepend loads never fetch.
 */
package com.zalrolin.android.ui.account.accounthistory

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import account.models.AccountTransaction
import app.util.DateUtils
import java.util.Date

@OptIn(ExperimentalPagingApi::class)
class HistoryPagingSource(
    private val viewModel: AccountHistoryViewModel
) : RemoteMediator<Int, AccountTransaction>() {
    /**
     * Date returned by the previous fetch; a refresh starts one day before it, or at
     * viewModel.maxDate when it is null.
     */
    private var lastDate: Date? = null
    /**
     * Guards updateDaysToFetch so it runs only on the first initialize of this instance.
     */
    private var initialLoad: Boolean = true

    fun setLastDate(date: Date?) {
        lastDate = date
    }

    override suspend fun initialize(): InitializeAction {
        // Clearing the date makes each initial refresh start from viewModel.maxDate rather than a
        // stale position.
        lastDate = null
        if (initialLoad) {
            viewModel.ssnRepo.updateDaysToFetch()

            initialLoad = false
        }
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, AccountTransaction>
    ): MediatorResult {
        val lastItem = state.lastItemOrNull()
        // APPEND gives null when there is no last item or it has no nextPage, which sends the load
        // into the date-based branch below.
        val pageToLoad: Int? = when (loadType) {
            LoadType.REFRESH -> 0
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> lastItem?.nextPage
        }
        val responseSize = viewModel.ssnRepo.getDaysToFetch()

        // Trace: with lastDate set, dateFrom is one day earlier; if that day is today, only
        // today's transactions are fetched, otherwise page 0 of the prior window is fetched.
        val result: Date = if (lastItem == null || pageToLoad == null) {
            val dateFrom = lastDate?.let {
                DateUtils.addDays(it, -1)
            } ?: viewModel.maxDate

            viewModel.eventManager.track("Account History", "API Calls", 1L)
            if (DateUtils.isToday(dateFrom)) {

                resolveStartDate()
            } else {

                val accountId = fetchAccountId()
                viewModel.ssnRepo.fetchPriorTransactions(
                    dateFrom,
                    0,
                    responseSize,
                    accountId
                ).first
            }
        } else {

            viewModel.eventManager.track("Account History", "API Calls", 1L)
            val accountId = fetchAccountId()
            val pair = viewModel.ssnRepo.fetchPriorTransactions(
                Date(lastItem.dateFetched),
                pageToLoad,
                responseSize,
                accountId
            )
            // Only the date in the returned pair is used; it becomes the next anchor.
            pair.first
        }

        lastDate = result
        // Paging ends once the earliest available date has been reached
        val date = lastDate
        return MediatorResult.Success(
            endOfPaginationReached = date != null && date <= viewModel.ssnRepo.earliestDate
        )
    }

    /**
     * Returning the current time means the next date-based load starts one day back and so takes
     * the prior-transactions path.
     */
    private suspend fun resolveStartDate(): Date {
        fetchAccountId().run {
            viewModel.ssnRepo.fetchTodaysTransactions(this)
        }
        return DateUtils.now()
    }

    private suspend fun fetchAccountId(): String {
        return viewModel.trackRepository.fetchAccountId()
    }
}
