/*
 * Private top-level empty lambda, scoped to this file, returning Unit.
 */
package app.ui.login

private val NoOpAction = {}
