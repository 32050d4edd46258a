/*
 * Submits a wager for the race view model and records the outcome in _wagerSubmitState. The bet
 * total and the user info are obtained before the try, so a failure there propagates without
 * updating state or ending the event. Inside the try, a validation or submission failure raised as
 * WagerException is logged and stored, with the funds shortfall filled in for insufficient funds.
 * Other exception types still propagate, but endEvent("Wager") runs on every path out of the try.
 */
package com.zalrolin.android.features.races.program.race

import app.bet.Wager
import app.util.normalize
import com.zalrolin.android.data.enums.WagerErrors
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.exceptions.WagerException
import com.zalrolin.android.features.LocationProvider
import java.math.BigDecimal

internal suspend fun RaceViewModel.placeWagerFlow(wager: Wager, locationProvider: LocationProvider) {
    val betTotal = wager.calculateBetTotal()
    val userInfo = userRepo.getUserInfo()
    try {
        wager.validateBetAmount(betTotal)
        eventManager.logCount("Wager", "API Calls", 1)
        wagerRepo.submitWager(
            zipCheckRequired = userInfo?.isWagerGeoCheck,
            state = userInfo?.state,
            provider = locationProvider,
        )
        eventManager.logEvent("Wager", "Result", "Success")
        _wagerSubmitState.value = _wagerSubmitState.value.copy(loading = false, showWagerSuccessSheet = true, error = null, fundsNeeded = null)
    } catch (err: WagerException) {
        if (err.errorType == WagerErrors.INSUFFICIENT_FUNDS) {
            eventManager.logCount("Wager", "API Calls", 1)
            val balance = fundingRepo.fetchAccountBalance()
            // Example: a total of 10 and a balance of 4 gives 6 needed. A null balance counts as
            // zero, so all 10 would be needed.
            err.amount = betTotal - (balance ?: normalize(BigDecimal.ZERO))
        }
        // Only a CdiNetworkException cause can mark the error as unauthorized. Any other cause, or
        // no cause, counts as authorized.
        val unauthorized = (err.cause as? CdiNetworkException)?.isUnauthorized ?: false
        eventManager.logError(err)
        _wagerSubmitState.value = _wagerSubmitState.value.copy(
            loading = false,
            showWagerSuccessSheet = false,
            error = if (!unauthorized) {
                err.errorType
            } else {
                null
            },
            fundsNeeded = err.amount
        )
    } finally {
        eventManager.endEvent("Wager")
    }
}
