/*
 * Cancels the wager held in the transaction details state through the shared wager defaults, shows
 * an error snackbar only on an explicit failure, then resets the bet.
 */
package com.zalrolin.android.ui.account.accounthistory

import app.state.TransactionDetailsState
import app.state.withError
import kotlinx.coroutines.CoroutineScope
import android.app.Application
import com.zalrolin.android.ui.evtavio.WagerTransactionViewModel.WagerTransactionViewModelDefaults

internal class CancelWagerHandler(private val state: TransactionDetailsState, private val model: AccountHistoryViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val wagerDetails = state.transaction
        val response = wagerDetails?.let {
            WagerTransactionViewModelDefaults.cancelWager(model, wagerDetails)
        }

        // A null response (no transaction) or a successful one shows nothing.
        if (response?.success == false) {
            model.setSnackBarState(
                model.snackBarState.withError(
                    errorMessage = response.errorMessage.orEmpty().ifBlank {
                        val phone = model.getApplication<Application>().resources.getString(response.customerServicePhone)
                        model.getApplication<Application>().resources.getString(response.defaultError, phone)
                    }))
        }

        // Runs on every path, whatever the cancel outcome.
        model.resetBet()
    }
}
