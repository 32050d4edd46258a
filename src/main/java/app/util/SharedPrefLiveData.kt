/*
 * Exposes one SharedPreferences key as LiveData. When it becomes active it reads the current
 * value, then listens for changes to that key until no observer is active. Subclasses supply
 * readValue for the stored type.
 */
package app.util

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

abstract class SharedPrefLiveData<T>(sharedPrefs: SharedPreferences, private val key: String, private val defaultValue: T?) : LiveData<T>() {
    val prefs: SharedPreferences = sharedPrefs

    /**
     * Changes to other keys are ignored. The listener is registered only while the LiveData is
     * active, so changes made while it is inactive are picked up by the re-read in onActive.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { shared, k ->
        if (k == key) {
            value = readValue(key, defaultValue)
        }
    }

    override fun onActive() {
        super.onActive()
        value = readValue(key, defaultValue)
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
        super.onInactive()
    }

    protected abstract fun readValue(key: String, defaultValue: T?): T?
}
