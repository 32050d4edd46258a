/*
 * Holds the default logic for asking for a Play in-app review. When the APP_RATINGS toggle is on,
 * it refreshes remote config and checks the request_review flag and the session length. It then
 * requests review info and launches the flow on the host activity. An analytics event is tracked
 * once that flow completes.
 */
package com.zalrolin.android.features

import analytics.AnalyticsEvent
import analytics.EventManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.zalrolin.android.data.enums.FeatureToggles
import app.analytics.FirebaseConfig
import java.util.Date
import java.util.concurrent.TimeUnit
import app.util.DateUtils

interface InAppReviewProvider {

    // This context must be pointed to the Activity in order to show the prompt by
    // ReviewManager.launchReviewFlow
    val inAppReviewContext: Context
    val firebaseConfig: FirebaseConfig
    val eventManager: EventManager

    suspend fun launchInAppReviewFlow(sessionStartTime: Date) {
        if (!FeatureToggles.APP_RATINGS.enabled) return
        // Remote config is fetched first so that the flag and threshold read below use the latest
        // activated values.
        firebaseConfig.fetchAndActivate()

        val shouldRequestReview = firebaseConfig.getBoolean("request_review")
        // The flag is compared with true because it may be null, and null or false skips the
        // prompt.
        if (shouldRequestReview == true && metSessionDurationThreshold(sessionStartTime)) {
            getManager().requestReviewFlow().apply {
                addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val reviewInfo = task.result
                        // If the context is not an AppCompatActivity, no flow is launched and no
                        // event is tracked.
                        val activityContext = getActivityContext()
                        val flow = activityContext?.let { getManager().launchReviewFlow(it, reviewInfo) }
                        flow?.addOnCompleteListener {
                            eventManager.track(AnalyticsEvent.PromptedForReview())
                        }
                    }
                }
            }
        }
    }

    private fun getManager(): ReviewManager {
        return ReviewManagerFactory.create(inAppReviewContext)
    }

    private fun getActivityContext() = inAppReviewContext as? AppCompatActivity

    private suspend fun metSessionDurationThreshold(sessionStartTime: Date): Boolean {
        val sessionDurationThreshold = firebaseConfig.getLong("in_app_review_session_duration_minutes") ?: 20
        // Example: a session that started 25 minutes ago gives 25, which passes the default
        // threshold of 20. Exactly 20 fails, because the comparison is strict.
        val currentSessionDuration = TimeUnit.MILLISECONDS.toMinutes(DateUtils.now().time - sessionStartTime.time)

        return currentSessionDuration > sessionDurationThreshold
    }
}
