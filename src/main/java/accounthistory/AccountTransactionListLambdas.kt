/*
 * Holds composable lambdas as fixed object properties: two sticky header contents and a preview
 * that renders AccountTransactionList from static wagers.
 */
package accounthistory

import account.models.buildWagerList
import account.models.sampleWager
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.ui.common.PendingTransactionHeader
import app.ui.common.TodayTransactionHeader
import kotlinx.coroutines.flow.flowOf

object AccountTransactionListLambdas {
    /**
     * The LazyItemScope receiver matches the content type that LazyColumn stickyHeader expects.
     */
    val stickyHeaderLambda1: @Composable LazyItemScope.() -> Unit = {
        PendingTransactionHeader()
    }

    val stickyHeaderLambda2: @Composable LazyItemScope.() -> Unit = {
        TodayTransactionHeader()
    }

    /**
     * The data is one pending copy of sampleWager, then three buildWagerList batches with varied
     * payout and beforeDay flags; flowOf emits this single PagingData once.
     */
    val previewLambda: @Composable () -> Unit = {
        AccountTransactionList(
            transactions = flowOf(
                PagingData.from(
                    listOf(sampleWager.copy(pending = true))
                        .plus(buildWagerList(withPayout = true, beforeDay = true, suffix = "a"))
                        .plus(buildWagerList(withPayout = false, beforeDay = true, suffix = "b"))
                        .plus(buildWagerList(withPayout = false, beforeDay = false, suffix = "c"))
                )
            ).collectAsLazyPagingItems())
    }
}
