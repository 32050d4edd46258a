/*
 * Holds a no-argument lambda that does nothing, separate from NoOpAction.
 */
package app.idscan

/**
 * This is a separate object from NoOpAction, so the two are not equal when compared by reference.
 */
val NoOpSecondaryAction = {}
