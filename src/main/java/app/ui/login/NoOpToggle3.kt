/*
 * No-op Boolean callback, private to this file, returning Unit.
 */
package app.ui.login

private val NoOpToggle: (Boolean) -> Unit = {}
