/*
 * Do-nothing toggle callback, private so sibling files may reuse the name.
 */
package app.ui.login

private val NoOpToggle: (Boolean) -> Unit = {}
