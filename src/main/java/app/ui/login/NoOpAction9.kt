/*
 * Do-nothing action, visible only inside this file, with no effects.
 */
package app.ui.login

private val NoOpAction = {}
