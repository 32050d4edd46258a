/*
 * Pairs a delete-account visibility flag with its URL; by default the flag is off.
 */
package app.account

import app.util.empty

data class ContactState(
    val showDeleteAccount: Boolean = false,
    val deleteAccountUrl: String = String.empty()
)
