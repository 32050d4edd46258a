/*
 * Stores each emitted account history UI state as the model's refresh state, replacing the
 * previous one.
 */
package com.zalrolin.android.ui.account.accounthistory

import app.accounthistory.AccountHistoryUIState

internal class UiStateCollector(
    private val model: AccountHistoryViewModel
) : suspend (AccountHistoryUIState) -> Unit {
    override suspend fun invoke(state: AccountHistoryUIState) {
        model.setRefreshState(state)
    }
}
