/*
 * Turns each selected date into one UI state carrying paged transactions, as a flow transform
 * body. Every date gets a fresh Pager. Its pages come from the repository's paging source for that
 * date, and its remote loads go through the model's mediator. The result is emitted as a copy of
 * the current refresh state.
 */
package com.zalrolin.android.ui.account.accounthistory

import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.accounthistory.AccountHistoryUIState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import java.util.Date

@OptIn(ExperimentalPagingApi::class)
internal class FlatMapLatestTransform(
    private val model: AccountHistoryViewModel
) : suspend (FlowCollector<AccountHistoryUIState>, Date) -> Unit {
    override suspend fun invoke(collector: FlowCollector<AccountHistoryUIState>, forDate: Date) {
        // Fifteen items per page, with other paging options left at their defaults.
        val config = PagingConfig(
            pageSize = 15
        )

        val pager = Pager(
            config = config,
            pagingSourceFactory = PagingSourceFactory(model, forDate),
            remoteMediator = model.listener
        )

        collector.emitAll(
            flowOf(
                model.refreshState.copy(
                    transactions = pager.flow.cachedIn(model.viewModelScope),
                    selectedDate = forDate,
                    firstDateInRange = model.clampDate(forDate),
                    firstVisibleItemIndex = 0,
                    firstVisibleItemScrollOffset = 0
                )
            )
        )
    }
}
