/*
 * File-private Boolean handler that discards the value it receives.
 */
package app.ui.login

private val NoOpToggle: (Boolean) -> Unit = {}
