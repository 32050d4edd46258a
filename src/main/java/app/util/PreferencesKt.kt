/*
 * Wraps a string preference key as LiveData that follows its changes.
 */
package app.util

import android.content.SharedPreferences

fun SharedPreferences.stringPrefLiveData(key: String, defaultValue: String?): SharedPrefLiveData<String?> = StringPrefLiveData(this, key, defaultValue)
