/*
 * Sets the launchLogin flag in the refresh state when a login update is false; true updates change
 * nothing.
 */
package com.zalrolin.android.ui.account.accounthistory

internal class ToggleStateCollector(
    private val model: AccountHistoryViewModel
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isLoggedIn: Boolean) {
        if (!isLoggedIn) {
            model.setRefreshState(model.refreshState.copy(
                launchLogin = true
            ))
        }
    }
}
