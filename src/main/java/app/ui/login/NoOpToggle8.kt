/*
 * File-private Boolean callback whose argument is ignored on every call.
 */
package app.ui.login

private val NoOpToggle: (Boolean) -> Unit = {}
