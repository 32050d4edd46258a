/*
 * File-scoped empty action; its private visibility avoids sibling name conflicts.
 */
package app.ui.login

private val NoOpAction = {}
