package app.logging

/**
 * Provides the current time in milliseconds.
 */
object Clock {
    /**
     * Defaults to wall-clock milliseconds since the epoch, not a monotonic clock.
     */
    private var currentTime: () -> Long = System::currentTimeMillis

    fun now(): Long {
        return currentTime()
    }
}
