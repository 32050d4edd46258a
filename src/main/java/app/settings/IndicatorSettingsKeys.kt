/*
 * Declares the DataStore boolean key for the indicator key row's visibility.
 */
package app.settings

import androidx.datastore.preferences.core.booleanPreferencesKey

val indicatorKeyRowVisibleKey = booleanPreferencesKey("indicator_key_row_visible")
