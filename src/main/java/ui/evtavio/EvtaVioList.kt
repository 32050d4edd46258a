/*
 * The wagers list is one lazy column of two keyed sections, frozenBets then betsList. Each row in
 * both sections comes from the same private item, which picks the row kind by the bet's pending
 * flag and ends with a divider.
 */
package ui.evtavio

import account.models.AccountTransaction
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.evtavio.state.EvtaVioListState
import app.ui.common.PendingTransactionHeader
import app.ui.common.TodayTransactionHeader

/**
 * Frozen bets come first, then the other bets. With showHeaders, each non-empty section opens with
 * its sticky header: pending over the frozen bets, today over the rest.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EvtaVioList(
    modifier: Modifier = Modifier,
    state: EvtaVioListState,
    onBetClick: (AccountTransaction) -> Unit = {},
    enabled: Boolean = true,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize()
    ) {
        if (state.showHeaders && state.hasFrozenBets()) {
            stickyHeader {
                PendingTransactionHeader()
            }
        }
        // Compose needs keys to be unique across the whole column, not just per section, so a
        // transaction ID present in both frozenBets and betsList would throw.
        items(state.frozenBets, key = { it.transactionId }) { bet ->
            EvtaVioBetItem(bet = bet, onBetClick = onBetClick, enabled = enabled)
        }
        if (state.showHeaders && state.betsList.isNotEmpty()) {
            stickyHeader {
                TodayTransactionHeader()
            }
        }
        items(state.betsList, key = { it.transactionId }) { bet ->
            EvtaVioBetItem(bet = bet, onBetClick = onBetClick, enabled = enabled)
        }
    }
}

@Composable
private fun EvtaVioBetItem(
    bet: AccountTransaction,
    onBetClick: (AccountTransaction) -> Unit,
    enabled: Boolean
) {
    // Unsettled bets use the active row; settled and frozen ones the ended row.
    if (bet.pending) {
        ActiveBetRow(
            modifier = Modifier.padding(15.dp),
            bet = bet,
            onRowClick = onBetClick,
            enabled = enabled
        )
    } else {
        // The click lambda has an AccountTransaction receiver that EndedBetRow supplies. That
        // receiver, not the captured bet, is what reaches onBetClick.
        EndedBetRow(
            modifier = Modifier.padding(15.dp),
            bet = bet,
            onClick = { onBetClick(this) },
            enabled = enabled
        )
    }
    // The divider follows every row of either kind, including the last one in each section.
    Divider()
}
