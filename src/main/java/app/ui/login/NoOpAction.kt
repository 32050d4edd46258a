/*
 * File-private empty action; private scope keeps identical names in sibling files apart.
 */
package app.ui.login

private val NoOpAction = {}
