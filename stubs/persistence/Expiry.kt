// Stand-in for the Tealium Kotlin SDK's data layer Expiry (no registry here serves the SDK), named as
// app/analytics2/AnalyticsTracker.kt imports it; only the value it uses.
package persistence

enum class Expiry {
    PERSISTENT
}
