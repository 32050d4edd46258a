/*
 * Mirrors each frozen wager update into the summary state. The summary shows only when a
 * transaction exists, with its amount formatted as currency, and the submit button follows the SSN
 * flags.
 */
package com.zalrolin.android.ui.account.accounthistory

import account.models.FrozenWager
import app.util.formatAsCurrency
import app.util.getEmpty

internal class FrozenWagerCollector(
    private val model: AccountHistoryViewModel
) : suspend (FrozenWager) -> Unit {
    override suspend fun invoke(frozenWager: FrozenWager) {
        val summaryState = model.summaryState
        val transaction = frozenWager.transaction
        model.setSummaryState(summaryState.copy(
            isVisible = transaction != null,
            hasFrozenWager = transaction != null,
            winningAmount = transaction?.amount?.formatAsCurrency() ?: String.getEmpty(),
            submitButtonState = model.summaryState.submitButtonState.copy(
                enable = frozenWager.canSubmitSSN,
                hasAlert = frozenWager.submitSSNFailure
            )
        ))
    }
}
