package analytics2

import analytics.ScreenTracker
import android.app.Application
import kotlinx.coroutines.flow.StateFlow

/**
 * The marketing (Emarsys) tracker, which also hands the app the deep link of the marketing message
 * it was opened from. The marketing SDK is not served to this build, so there is no marketing
 * service to track to or take a link from: createOrNull and initialize give null, the app runs
 * without the tracker, and the splash screen uses the launch intent's data, as it does whenever
 * the marketing service is absent.
 */
class AnalyticsTracker private constructor(
    /** The deep link of the marketing message that opened the app; null until one arrives. */
    val deepLink: StateFlow<String?>
) {

    companion object {
        /**
         * The tracker to add to the EventManager, or null when there is no marketing service.
         */
        fun createOrNull(application: Application): ScreenTracker? = null

        /**
         * The started marketing service whose deepLink the splash screen waits on, or null when
         * there is none.
         */
        fun initialize(application: Application): AnalyticsTracker? = null
    }
}
