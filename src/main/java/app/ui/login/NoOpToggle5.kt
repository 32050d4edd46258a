/*
 * File-scoped empty Boolean lambda; calling it changes no state at all.
 */
package app.ui.login

private val NoOpToggle: (Boolean) -> Unit = {}
