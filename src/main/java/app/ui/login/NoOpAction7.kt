/*
 * File-private empty action returning Unit without any side effect.
 */
package app.ui.login

private val NoOpAction = {}
