/*
 * Declares the DataStore keys behind ProgramSettings. Changing a key string leaves values already
 * saved under the old string unread.
 */
package app.settings

import androidx.datastore.preferences.core.booleanPreferencesKey

val syriMexKey = booleanPreferencesKey("expert_picks_selected")

val trendsButtonKey = booleanPreferencesKey("trends_button_enabled")

val commentsButtonKey = booleanPreferencesKey("comments_button_enabled")
