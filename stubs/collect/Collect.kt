// Stand-in for the Tealium Kotlin SDK's Collect dispatcher (no registry here serves the SDK), named
// as app/analytics2/AnalyticsTracker.kt imports it. It only names the dispatcher in the config.
package collect

import tealium.DispatcherFactory
import tealium.Dispatchers

val Dispatchers.Collect: DispatcherFactory
    get() = DispatcherFactory("Collect")
