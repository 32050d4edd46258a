/*
 * Visibility flag for the locked-account notice, hidden unless constructed with true.
 */
package app.login

data class LockedAccountState (val isVisible: Boolean = false)
