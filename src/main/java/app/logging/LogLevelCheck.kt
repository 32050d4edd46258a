package app.logging

import android.util.Log

internal object LogLevelCheck {
    /**
     * True when the sink takes debug messages or finer.
     */
    fun isEnabledFor(sink: LogSink): Boolean = sink.level <= Log.DEBUG
}
