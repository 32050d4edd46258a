/*
 * Holds a shared no-argument lambda that does nothing.
 */
package app.idscan

val NoOpAction = {}
