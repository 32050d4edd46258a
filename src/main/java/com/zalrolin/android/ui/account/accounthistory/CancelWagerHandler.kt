package com.zalrolin.android.ui.account.accounthistory

import app.state.TransactionDetailsState
import app.state.withError
import kotlinx.coroutines.CoroutineScope

internal class CancelWagerHandler(private val state: TransactionDetailsState, private val model: AccountHistoryViewModel) : suspend CoroutineScope.() -> Unit {
    override suspend fun CoroutineScope.invoke() {
        val wagerDetails = state.transaction
        val response = wagerDetails?.let {
            model.loadWagerDetails(wagerDetails)
        }

        // With no transaction the response is null, so only an explicit failure shows an error.
        if (response?.isSuccess() == false) {
            model.snackBarState =
                model.snackBarState.withError(
                    message = response.errorMessage.orEmpty().ifBlank {
                        val phone = model.resources.getString(response.customerServicePhone)
                        model.resources.getString(response.defaultError, phone)
                    })
        }

        // Runs on every path, so bet state is reset after both success and failure.
        model.resetBetState()
    }
}
