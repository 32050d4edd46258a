/*
 * Adapts the Logger interface to Firebase Crashlytics. User ids and custom keys are attached to
 * later crash reports, messages go to the Crashlytics log, and throwables are recorded as
 * non-fatal exceptions.
 */
package app.analytics

import analytics.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLogger(
        private val crashlytics: FirebaseCrashlytics
) : Logger {

    override fun logInfo(userId: String) {
        crashlytics.setUserId(userId)
    }

    override fun logMessage(key: String, value: Boolean) {
        crashlytics.setCustomKey(key, value)
    }

    override fun logTagged(key: String, value: String) {
        crashlytics.setCustomKey(key, value)
    }

    override fun logWarning(message: String) {
        crashlytics.log(message)
    }

    override fun logException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }

    override fun logError(tag: String, message: String) {
        // The tag is bracketed directly before the message with no space: tag "Net" and message
        // "timeout" give "[Net]timeout".
        crashlytics.log("[$tag]$message")
    }
}
