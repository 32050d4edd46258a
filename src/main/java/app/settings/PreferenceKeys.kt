/*
 * Declares typed Jetpack DataStore Preferences keys in one object, so every reader and writer of a
 * setting shares the same stored name and value type. Each key is created once, when the object is
 * first used. The string passed in is the name that gets persisted, so changing one leaves values
 * saved under the old name unreachable.
 */
package app.settings

// Keys for the app's stored preferences.
object PreferenceKeys {
    val lastUpdatePromptVersion: androidx.datastore.preferences.core.Preferences.Key<Int> = androidx.datastore.preferences.core
        .intPreferencesKey("last_update_prompt_version")

    val lastUpdatePromptTimestamp: androidx.datastore.preferences.core.Preferences.Key<Long> = androidx.datastore.preferences.core
        .longPreferencesKey("last_update_prompt_timestamp")

    val hasEndOfLife: androidx.datastore.preferences.core.Preferences.Key<Boolean> = androidx.datastore.preferences.core
        .booleanPreferencesKey("has_end_of_life")

    val lastEolPromptTimestamp: androidx.datastore.preferences.core.Preferences.Key<Long> = androidx.datastore.preferences.core
        .longPreferencesKey("last_eol_prompt_timestamp")

    val dismissPushNotificationPrompt: androidx.datastore.preferences.core.Preferences.Key<Boolean> = androidx.datastore.preferences.core
        .booleanPreferencesKey("dismiss_push_notification_prompt")

    /**
     * The stored name differs from the property name: showBrineZoIndicator reads and writes the
     * entry saved as "show_stable_alerts_indicator".
     */
    val showBrineZoIndicator: androidx.datastore.preferences.core.Preferences.Key<Boolean> = androidx.datastore.preferences.core
        .booleanPreferencesKey("show_stable_alerts_indicator")

    val currentRaceDate: androidx.datastore.preferences.core.Preferences.Key<String> = androidx.datastore.preferences.core
        .stringPreferencesKey("current_race_date")

    /**
     * Trainer and jockey entries are each stored as one String preference, so callers must convert
     * to and from that single value.
     */
    val viewedStableTrainers: androidx.datastore.preferences.core.Preferences.Key<String> = androidx.datastore.preferences.core
        .stringPreferencesKey("viewed_stable_trainers")

    val viewedStableJockeys: androidx.datastore.preferences.core.Preferences.Key<String> = androidx.datastore.preferences.core
        .stringPreferencesKey("viewed_stable_jockeys")
}
