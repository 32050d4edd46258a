package app.logging

import coil.size.Size

/**
 * Decides whether a result of the given size is accepted, while the filter is enabled.
 */
internal interface LogFilter {
    val enabled: Boolean

    fun accepts(result: Size): Boolean
}
