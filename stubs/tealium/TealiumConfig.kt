// Stand-in for the Tealium Kotlin SDK's TealiumConfig, Environment, Collectors and Dispatchers (no
// registry here serves the SDK), with only what app/analytics2/AnalyticsTracker.kt uses. The
// package is named as the caller imports it.
package tealium

import android.app.Application

class TealiumConfig(
    val application: Application,
    val accountName: String,
    val profileName: String,
    val environment: Environment,
    val collectors: MutableSet<CollectorFactory>,
    val dispatchers: MutableSet<DispatcherFactory>,
) {
    var dataSourceId: String? = null
}

enum class Environment {
    PROD
}

/** Holds the collectors by name (see the collectors package). */
object Collectors

/** Holds the dispatchers by name (see the collect package). */
object Dispatchers

data class CollectorFactory(val name: String)

data class DispatcherFactory(val name: String)
