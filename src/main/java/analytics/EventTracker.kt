package analytics

/**
 * Feature contract for event tracking.
 */
interface EventTracker {
    /**
     * Tracks an event.
     */
    fun trackEvent(category: String, action: String, label: String)

    /**
     * Tracks a screen view.
     */
    fun trackView(screenName: String)

    /**
     * Tracks an exception or error.
     */
    fun trackError(exception: String)

    /**
     * Tracks a timing value.
     */
    fun trackTiming(category: String, timingVar: String, timingValue: Long)
}
