/*
 * Private empty lambda; file scope lets the same name repeat elsewhere.
 */
package app.ui.login

private val NoOpAction = {}
