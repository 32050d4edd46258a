/*
 * Internal no-op that serves as AccountTransactionItem's default click handler.
 */
package accounthistory

internal object TransactionItemNoOpAction : () -> Unit {
    override fun invoke() {
        //no-op
    }
}
