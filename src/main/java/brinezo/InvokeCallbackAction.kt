/*
 * Wraps a callback in a new lambda that calls it once each time it is invoked.
 */
package brinezo

internal fun InvokeCallbackAction(callback: () -> Unit): () -> Unit = {
    callback()
}
