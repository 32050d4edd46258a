/*
 * Empty no-argument lambda, private to this file, doing nothing when invoked.
 */
package app.ui.login

private val NoOpAction = {}
