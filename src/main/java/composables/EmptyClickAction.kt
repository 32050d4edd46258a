/*
 * A no-argument callback that does nothing when invoked.
 */
package composables

internal val EmptyClickAction: () -> Unit = {}
