/*
 * Collects composable lambdas for the wager list. Two supply sticky-header content with a
 * LazyItemScope receiver. Two are previews that build an EvtaVioListState from sample wagers and
 * pass it to EvtaVioList. The first preview fills both the bets list and the frozen bets, with
 * headers shown. The second shows only ended and cancelled wagers, without headers. Each lambda is
 * created once when the private object is initialised.
 */
package ui.evtavio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import account.models.acceptedWager
import account.models.cancelledWager
import account.models.captainWager
import account.models.paidWager
import account.models.participantWager
import app.evtavio.state.EvtaVioListState
import app.ui.common.PendingTransactionHeader
import app.ui.common.TodayTransactionHeader

private object EvtaVioListComposables {
    val stickyHeaderLambda1: @Composable LazyItemScope.() -> Unit =
        {
            PendingTransactionHeader()
        }

    val stickyHeaderLambda2: @Composable LazyItemScope.() -> Unit =
        {
            TodayTransactionHeader()
        }

    val betListPreviewLambda: @Composable () -> Unit = {
        val betsList =
            listOf(
                captainWager,
                participantWager,
            )

        val frozenBets =
            listOf(
                acceptedWager,
            )

        val previewState =
            EvtaVioListState(
                betsList = betsList,
                frozenBets = frozenBets,
                showHeaders = true,
            )

        EvtaVioList(
            state = previewState,
        )
    }

    /**
     * The copies retitle the sample wagers, and pending = false makes the participant wager
     * non-pending. frozenBets is left at its default here.
     */
    val endedCancelledPreviewLambda: @Composable () -> Unit = {
        val endedBets =
            listOf(
                paidWager,
                participantWager.copy(title = "ENDED BETSHARE", pending = false),
                cancelledWager.copy(title = "CANCELLED BETSHARE"),
            )

        val previewState =
            EvtaVioListState(
                betsList = endedBets,
                showHeaders = false,
            )

        EvtaVioList(
            state = previewState,
        )
    }
}
