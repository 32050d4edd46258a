/*
 * Takes an Int and ignores it, so calling it has no effect.
 */
package composables

internal val EmptyIndexAction: (Int) -> Unit = {}
