package analytics

import kotlin.reflect.KClass

/**
 * Feature contract for screen tracking.
 */
interface ScreenTracker {
    /**
     * Tracks a screen by name.
     */
    fun trackScreen(screenName: String)

    /**
     * Indicates whether a screen should be tracked.
     */
    fun shouldTrackScreen(screenName: String?, screenClass: KClass<*>): Boolean = false

    /**
     * Indicates whether an event should be tracked.
     */
    fun shouldTrackEvent(event: AnalyticsEvent): Boolean

    /**
     * Sets user attributes.
     */
    fun setUserAttributes(attributes: UserAttributes)
}
