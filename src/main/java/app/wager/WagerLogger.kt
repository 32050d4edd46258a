package app.wager

/**
 * Generic logger interface that can be easily swapped out for different logging implementations.
 */
interface WagerLogger {
    fun debug(message: String)
    /**
     * Errors carry their exception so implementations can record the stack trace.
     */
    fun error(message: String, e: Exception)
}
