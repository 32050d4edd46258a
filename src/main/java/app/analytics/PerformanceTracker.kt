/*
 * Maps EventTracker calls onto Firebase Performance traces, held in a map keyed by name. trackView
 * creates and starts a trace, trackEvent and trackTiming add attributes or metric increments to
 * it, and trackError stops and removes it. Calls for names with no started trace do nothing.
 */
package app.analytics

import analytics.EventTracker
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

class PerformanceTracker(
        private val firebasePerformance: FirebasePerformance
) : EventTracker {

    // One running trace per transaction name
    private val traces = HashMap<String, Trace>()

    override fun trackEvent(transactionName: String, attributeName: String, attribute: String) {
        traces[transactionName]?.putAttribute(attributeName, attribute)

    }

    override fun trackTiming(transactionName: String, metricName: String, timingSeconds: Long) {
        traces[transactionName]?.incrementMetric(metricName,timingSeconds)
    }

    override fun trackView(name: String) {
        traces[name] = firebasePerformance.newTrace(name).apply {
            start()
        }
    }

    override fun trackError(name: String) {
        traces[name]?.stop()
        traces.remove(name)
    }

}
