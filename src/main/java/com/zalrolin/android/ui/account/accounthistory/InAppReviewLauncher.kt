/*
 * Launches the in-app review flow, handing the provider the date currently held in the model's
 * selected date flow; the scope argument goes unused.
 */
package com.zalrolin.android.ui.account.accounthistory

import com.zalrolin.android.features.InAppReviewProvider
import kotlinx.coroutines.CoroutineScope

internal class InAppReviewLauncher(
    private val provider: InAppReviewProvider,
    private val model: AccountHistoryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val firstVisibleItemDate = model.selectedDateFlow.value
        provider.launchInAppReviewFlow(firstVisibleItemDate)
    }
}
