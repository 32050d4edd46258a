/*
 * A singleton matching the transaction item click signature that ignores all three arguments.
 */
package accounthistory

import account.models.AccountTransaction

internal object NoOpItemCallback : (AccountTransaction, Int, Int) -> Unit {
    override fun invoke(transaction: AccountTransaction, selectedIndex: Int, offset: Int) = Unit
}
