package app.settings

import androidx.datastore.preferences.core.Preferences

// Keys for the app's stored preferences.
object PreferenceKeys {
    /**
     * The quoted strings are the stored key names. Renaming one strands values saved under the old
     * name, so existing installs would read the default instead.
     */
    val LastUpdatePromptVersion: Preferences.Key<Int> = androidx.datastore.preferences.core
        .intPreferencesKey("last_update_prompt_version")

    val LastUpdatePromptTimestamp: Preferences.Key<Long> = androidx.datastore.preferences.core
        .longPreferencesKey("last_update_prompt_timestamp")

    val HasEndOfLife: Preferences.Key<Boolean> = androidx.datastore.preferences.core
        .booleanPreferencesKey("has_end_of_life")

    val lastEolPromptTimestamp: Preferences.Key<Long> = androidx.datastore.preferences.core
        .longPreferencesKey("last_eol_prompt_timestamp")

    val DismissPushNotificationPrompt: Preferences.Key<Boolean> = androidx.datastore.preferences.core
        .booleanPreferencesKey("dismiss_push_notification_prompt")

    val showBrineZoIndicator: Preferences.Key<Boolean> = androidx.datastore.preferences.core
        .booleanPreferencesKey("show_stable_alerts_indicator")

    val currentRaceDate: Preferences.Key<String> = androidx.datastore.preferences.core
        .stringPreferencesKey("current_race_date")

    val viewedStableTrainers: Preferences.Key<String> = androidx.datastore.preferences.core
        .stringPreferencesKey("viewed_stable_trainers")

    val viewedStableJockeys: Preferences.Key<String> = androidx.datastore.preferences.core
        .stringPreferencesKey("viewed_stable_jockeys")
}
