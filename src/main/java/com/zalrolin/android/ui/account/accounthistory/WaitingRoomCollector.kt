/*
 * Copies each waiting room active flag straight into the model's loaded flag.
 */
package com.zalrolin.android.ui.account.accounthistory

internal class WaitingRoomCollector(private val model: AccountHistoryViewModel) : suspend (Boolean) -> Unit {
    override suspend fun invoke(active: Boolean) {
        model.setHasLoaded(active)
    }
}
