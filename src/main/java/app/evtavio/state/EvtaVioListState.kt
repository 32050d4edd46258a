/*
 * Immutable state for the bet list screen, holding active and frozen transactions plus loading and
 * header flags.
 */
package app.evtavio.state

import account.models.AccountTransaction

data class EvtaVioListState(
    val betsList: List<AccountTransaction> = emptyList(),
    val frozenBets: List<AccountTransaction> = emptyList(),
    val loading: Boolean = false,
    val showHeaders: Boolean = false
) {

    /**
     * True when either list has entries, so frozen bets alone still count.
     */
    fun hasAnyBets(): Boolean = betsList.isNotEmpty() || frozenBets.isNotEmpty()
    fun hasFrozenBets(): Boolean = frozenBets.isNotEmpty()
}
