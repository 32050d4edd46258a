/*
 * No-op action lambda private to this file; invoking it does nothing.
 */
package app.ui.login

private val NoOpAction = {}
