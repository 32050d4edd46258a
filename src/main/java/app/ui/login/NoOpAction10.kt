/*
 * File-private Boolean callback that ignores its argument and does nothing.
 */
package app.ui.login

private val NoOpToggle: (Boolean) -> Unit = {}
