package analytics

/**
 * logError and logTagged both take the tag first, then the message; only logWarning carries a
 * report flag.
 */
interface Logger {
    /**
     * Logs an informational message.
     *
     * @param msg The content of the message itself.
     */
    fun logInfo(msg: String)

    /**
     * Logs a warning message.
     *
     * @param msg The content of the message itself.
     */
    fun logWarning(msg: String, report: Boolean)
    /**
     * Logs an error message.
     *
     * @param tag The content the messages tag.
     * @param msg The content of the message itself.
     */
    fun logError(tag: String, msg: String)

    fun logMessage(msg: String)
    fun logException(throwable: Throwable)

    fun logTagged(tag: String, msg: String)
}
