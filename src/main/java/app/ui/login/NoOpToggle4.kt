/*
 * Toggle handler that accepts any Boolean and does nothing with it.
 */
package app.ui.login

private val NoOpToggle: (Boolean) -> Unit = {}
