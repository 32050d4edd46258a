package net.obverel

import java.io.Closeable
import up.h0_2
import up.n1_2

internal fun closeQuietly(resource: h0_2) {
    closeResource(resource)
}

/**
 * Any Throwable from close is swallowed, and values of other types are left unclosed.
 */
private fun closeResource(resource: h0_2) {
    try {
        when (resource) {
            is n1_2 -> resource.close()
            is Closeable -> resource.close()
            else -> Unit
        }
    } catch (e: Throwable) {
        Unit
    }
}
