package analytics

/**
 * logError and logTagged both take the tag first, then the message.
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
    fun logWarning(msg: String)
    /**
     * Logs an error message.
     *
     * @param tag The content the messages tag.
     * @param msg The content of the message itself.
     */
    fun logError(tag: String, msg: String)

    fun logMessage(key: String, value: Boolean)
    fun logException(throwable: Throwable)

    fun logTagged(tag: String, msg: String)
}
