/*
 * Checks that EventManager fans events and user attributes out to every added screen tracker,
 * sends trace calls to its EventTracker, and logs an error's category and data ahead of the
 * exception. Every fake below appends to the one shared list, so each assertion also checks the
 * order of calls across the fakes.
 */
package analytics

import org.junit.Assert.assertEquals
import org.junit.Test

class EventManagerTest {

    /**
     * One list for all fakes, so order across trackers and loggers is visible.
     */
    private val logged = mutableListOf<String>()

    /**
     * Prefixes each call with a word naming the method, so the expected strings show which method
     * ran.
     */
    private val logger = object : Logger {
        override fun logInfo(msg: String) { logged += "info $msg" }
        override fun logWarning(msg: String) { logged += "warning $msg" }
        override fun logError(tag: String, msg: String) { logged += "error $tag $msg" }
        override fun logMessage(key: String, value: Boolean) { logged += "message $key $value" }
        override fun logException(throwable: Throwable) { logged += "exception ${throwable.message}" }
        override fun logTagged(tag: String, msg: String) { logged += "key $tag=$msg" }
    }

    /**
     * Prefixes are not the method names: trackView records "start", trackError "stop" and
     * trackTiming "count", matching the trace calls that reach them.
     */
    private val perf = object : EventTracker {
        override fun trackEvent(category: String, action: String, label: String) { logged += "attr $category $action $label" }
        override fun trackView(screenName: String) { logged += "start $screenName" }
        override fun trackError(exception: String) { logged += "stop $exception" }
        override fun trackTiming(category: String, timingVar: String, timingValue: Long) { logged += "count $category $timingVar $timingValue" }
    }

    /**
     * Records its own name with each call; shouldTrackEvent returns true, so every event is
     * accepted.
     */
    private class Tracker(private val name: String, private val seen: MutableList<String>) : ScreenTracker {
        override fun trackScreen(screenName: String) { seen += "$name screen $screenName" }
        override fun shouldTrackEvent(event: AnalyticsEvent): Boolean { seen += "$name event ${event.eventName}"; return true }
        override fun setUserAttributes(attributes: UserAttributes) { seen += "$name user ${attributes.userName}" }
    }

    @Test
    fun eventsGoToEveryAddedTrackerAndTracesToThePerformanceTracker() {
        val manager = EventManager(logger, perf)
        manager.addTracker(Tracker("a", logged))
        manager.addTracker(Tracker("b", logged))

        // Both trackers must see this event before either sees the user attributes below.
        manager.track(AnalyticsEvent.FavoriteTrackAdd())
        manager.setUserAttributes(UserAttributes(userName = "testuser"))
        manager.startTrace("login")
        manager.incrementCount("login", "retries", 2)
        manager.stopTrace("login")

        // No "attr" entry is expected, so neither track nor setUserAttributes reaches trackEvent
        // here.
        assertEquals(
            listOf(
                "a event favorite_track_add", "b event favorite_track_add",
                "a user testuser", "b user testuser",
                "start login", "count login retries 2", "stop login"
            ),
            logged
        )
    }

    @Test
    fun errorsCarryTheirCategoryAndDataBeforeTheException() {
        val manager = EventManager(logger, perf)

        // Expected order: the category as a tagged pair, then each map entry, then the exception's
        // message.
        manager.logError(IllegalStateException("boom"), LogCategory.APP, mapOf("raceKey" to "MD-2"))

        assertEquals(listOf("key category=APP", "key raceKey=MD-2", "exception boom"), logged)
    }
}
