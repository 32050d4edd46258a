// Stand-in for the Tealium Kotlin SDK's Connectivity, Device and App collectors (no registry here
// serves the SDK), named as app/analytics2/AnalyticsTracker.kt imports them. They only name the
// collector in the config; the stand-in collects nothing.
package collectors

import tealium.CollectorFactory
import tealium.Collectors

val Collectors.Connectivity: CollectorFactory
    get() = CollectorFactory("Connectivity")

val Collectors.Device: CollectorFactory
    get() = CollectorFactory("Device")

val Collectors.App: CollectorFactory
    get() = CollectorFactory("App")
