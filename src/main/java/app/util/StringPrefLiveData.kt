/*
 * Reads the key with getString, so a missing key yields the given default, which may be null.
 */
package app.util

import android.content.SharedPreferences

class StringPrefLiveData(sharedPrefs: SharedPreferences, key: String, defaultValue: String?) : SharedPrefLiveData<String?>(sharedPrefs, key, defaultValue) {
    override fun readValue(key: String, defaultValue: String?) = prefs.getString(key, defaultValue)
}
