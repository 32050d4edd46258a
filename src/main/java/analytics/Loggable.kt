package analytics

/**
 * Contract to provide type and info that is collected for logging.
 */
interface Loggable {
    /**
     * Holds a map of data that is attached to the log event.
     */
    val logData: HashMap<String, Any?> get() = collectLogInfo()

    /**
     * Holds information about this java object that is to be logged
     */
    val logInfo: HashMap<String, Any?>

    /**
     * Holds the type of category of the log.
     */
    val loggableType: LogCategory

    /**
     * Returns a new map, so later putAll calls overwrite: a deeper cause's value wins on a shared
     * key.
     */
    fun collectLogInfo(): HashMap<String, Any?> {
        val map = hashMapOf<String, Any?>()
        map.putAll(this.logInfo)

        if (this is Throwable) {
            // Merge the log info of every Loggable cause down the chain
            var exception = cause
            // Stops at the first non-Loggable cause; Loggable causes below it are never merged.
            while (exception is Loggable) {
                map.putAll(exception.logInfo)
                exception = exception.cause
            }
        }

        return map
    }
}
