package app.logging

/**
 * A sink that receives log messages.
 */
interface LogSink
{
    /**
     * The log level of this sink.
     */
    val level: Int

    /**
     * @param tag The tag of the log message.
     * @param priority The priority of the log message.
     * @param message The log message.
     * @param throwable an optional [Throwable] attached to this log
     */
    fun log(tag: String, priority: Int, message: String, throwable: Throwable?)
}
