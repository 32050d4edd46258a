/*
 * Private Boolean consumer with an empty body, visible only here.
 */
package app.ui.login

private val NoOpToggle: (Boolean) -> Unit = {}
