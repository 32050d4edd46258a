/*
 * Log filter that accepts every size when enabled and none when disabled.
 */
package app.logging

import coil.size.Size

internal class ConstantLogFilter(override val enabled: Boolean) : LogFilter {
    override fun accepts(result: Size): Boolean {
        return enabled
    }
}
