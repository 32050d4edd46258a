/*
 * Swallows every BetMenuAction it receives, so invoking it has no effect.
 */
package accounthistory

import ui.evtavio.BetMenuAction

private object TransactionItemSink : (BetMenuAction) -> Unit {
    override fun invoke(p1: BetMenuAction) {
        //no-op
    }
}
