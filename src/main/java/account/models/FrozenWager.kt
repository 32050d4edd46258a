/*
 * Holds a transaction plus SSN collection and submission flags; by default submission is allowed.
 */
package account.models

data class FrozenWager(
    val transaction: AccountTransaction? = null,
    val canSubmitSSN: Boolean = true,
    val submitSSNFailure: Boolean = false,
    val ssnCollected: Boolean = false
)
