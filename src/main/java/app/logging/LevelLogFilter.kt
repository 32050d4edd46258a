package app.logging

import coil.size.Dimension
import coil.size.Size

/**
 * Accepts only sizes that are larger than 100 in both dimensions. A dimension without a pixel value counts as unbounded.
 */
internal class LevelLogFilter(private val sink: LogSink) : LogFilter {
    override fun accepts(result: Size): Boolean {
        return ((result.width as? Dimension.Pixels)?.px ?: Int.MAX_VALUE) > 100 &&
            ((result.height as? Dimension.Pixels)?.px ?: Int.MAX_VALUE) > 100
    }

    /**
     * Evaluated on every read, so it reflects the sink's current state.
     */
    override val enabled: Boolean
        get() = LogLevelCheck.isEnabledFor(sink)

    companion object
}
