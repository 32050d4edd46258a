/*
 * Private toggle callback ignoring its Boolean; file scope prevents name clashes.
 */
package app.ui.login

private val NoOpToggle: (Boolean) -> Unit = {}
