/*
 * Closes a coroutine dispatcher and swallows any error, so callers can release it unconditionally.
 */
package net.obverel

import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

internal fun closeQuietly(resource: CoroutineDispatcher) {
    closeResource(resource)
}

private fun closeResource(resource: CoroutineDispatcher) {
    try {
        // Executor-backed or Closeable dispatchers are closed; any other kind is left untouched.
        when (resource) {
            is ExecutorCoroutineDispatcher -> resource.close()
            is Closeable -> resource.close()
            else -> Unit
        }
    } catch (e: Throwable) {
        Unit
    }
}
