/*
 * Declares the DataStore preference keys for the remember toggles and the stored credential
 * strings, which UserSettings uses to read and write values.
 */
package app.settings

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

val rememberUsernameKey = booleanPreferencesKey("remember_username")
val rememberBiometricsKey = booleanPreferencesKey("remember_biometrics")
val rememberSwipeGestureKey = booleanPreferencesKey("remember_swipe_gesture")
val usernameKey = stringPreferencesKey("username")
val camIdKey = stringPreferencesKey("cam_id")
val passwordKey = stringPreferencesKey("password")
