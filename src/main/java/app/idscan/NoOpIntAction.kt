/*
 * Holds a shared lambda that takes an Int and ignores it.
 */
package app.idscan

val NoOpIntAction: (Int) -> Unit = {}
