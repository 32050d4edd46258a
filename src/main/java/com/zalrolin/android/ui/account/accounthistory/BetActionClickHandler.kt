/*
 * Routes a tap on a history bet row to one of two view-model actions, as a suspending block whose
 * coroutine scope goes unused.
 */
package com.zalrolin.android.ui.account.accounthistory

import account.models.AccountTransaction
import com.zalrolin.android.features.LocationProvider
import kotlinx.coroutines.CoroutineScope
import java.math.BigDecimal

internal class BetActionClickHandler(private val bet: AccountTransaction, private val model: AccountHistoryViewModel, private val provider: LocationProvider) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (bet.isBetShare) {
            // A missing wager amount becomes zero, so the share path always gets a non-null value.
            val wagerAmount = bet.wagerAmount ?: BigDecimal.ZERO
            model.onShareBetClick(bet.betShareId, wagerAmount, bet.pricePerShare, bet.trackName)
        } else {
            model.onBetAgainClick(bet, provider)
        }
    }
}
