/*
 * File-private no-op action; calling it has no effect at all.
 */
package app.ui.login

private val NoOpAction = {}
