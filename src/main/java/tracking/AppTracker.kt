package tracking

import analytics.ScreenTracker
import android.content.Context

/**
 * The marketing engagement tracker (the BRAZE feature toggle). Its SDK is not served to this
 * build, so no tracker is made and the app runs with the others only.
 */
object AppTracker {
    /**
     * The tracker to add to the EventManager, or null when there is no engagement service.
     */
    fun get(context: Context): ScreenTracker? = null
}
