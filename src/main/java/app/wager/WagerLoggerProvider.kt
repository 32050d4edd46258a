package app.wager

/**
 * Provider for the appropriate logger implementation.
 */
class WagerLoggerProvider {
    companion object {
        /**
         * Each call returns a new Logcat-backed instance; nothing is cached.
         */
        fun createLogger(): WagerLogger {
            return LogcatWagerLogger()
        }
    }
}
