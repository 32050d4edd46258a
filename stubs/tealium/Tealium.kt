// Stand-in for the Tealium Kotlin SDK's Tealium class (no registry here serves the SDK), with only
// what app/analytics2/AnalyticsTracker.kt calls. The package is named as the caller imports it.
// Nothing is sent to a Tealium account: each tracked event is written to Logcat with the data layer.
package tealium

import android.util.Log
import dispatch.EventPayload
import persistence.Expiry

class Tealium private constructor(val name: String, val config: TealiumConfig) {

    val dataLayer = DataLayer()

    fun track(payload: EventPayload) {
        Log.d("Tealium", "$name ${payload.name} ${dataLayer.values + payload.data}")
    }

    companion object {
        fun create(name: String, config: TealiumConfig): Tealium = Tealium(name, config)
    }
}

/** The values put into every tracked event. Kept in memory only, whatever the expiry. */
class DataLayer {

    internal val values = mutableMapOf<String, Any?>()

    fun putString(key: String, value: String, expiry: Expiry) {
        values[key] = value
    }

    fun remove(key: String) {
        values.remove(key)
    }
}
