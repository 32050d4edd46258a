/*
 * Holds account name, number and balance as display strings, empty by default.
 */
package app.account2

import app.util.getEmpty

data class MyAccountUIState(
    val userName: String = String.getEmpty(),
    val accountNumber: String = String.getEmpty(),
    val balance: String = String.getEmpty(),
)
