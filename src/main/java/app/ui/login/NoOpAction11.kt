/*
 * Empty action visible only in this file, so names never clash.
 */
package app.ui.login

private val NoOpAction = {}
