/*
 * A singleton three-argument selection callback matching the transaction click signature; it
 * ignores every argument.
 */
package accounthistory

import account.models.AccountTransaction

internal object NoOpSelectionCallback : (AccountTransaction, Int, Int) -> Unit {
    override fun invoke(transaction: AccountTransaction, selectedIndex: Int, offset: Int) = Unit
}
