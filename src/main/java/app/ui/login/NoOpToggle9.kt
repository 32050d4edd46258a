/*
 * File-private empty no-argument action, despite sharing its file with toggles.
 */
package app.ui.login

private val NoOpAction = {}
