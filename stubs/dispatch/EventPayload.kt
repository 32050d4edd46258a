// Stand-in for the Tealium Kotlin SDK's event payload class (no registry here serves the SDK), named
// as app/analytics2/AnalyticsTracker.kt imports it: an event name and its data.
package dispatch

class EventPayload(val name: String, val data: Map<String, Any?>)
