package app.settings

// Keys for the app's stored preferences.
object PreferenceKeys {
    /**
     * The quoted strings are the stored key names. Renaming one strands values saved under the old
     * name, so existing installs would read the default instead.
     */
    val lastUpdatePromptVersion: g3.d_2.a_2<Int> = g3.f_2
        .d("last_update_prompt_version")

    val lastUpdatePromptTimestamp: g3.d_2.a_2<Long> = g3.f_2
        .e("last_update_prompt_timestamp")

    val hasEndOfLife: g3.d_2.a_2<Boolean> = g3.f_2
        .a("has_end_of_life")

    val lastEolPromptTimestamp: g3.d_2.a_2<Long> = g3.f_2
        .e("last_eol_prompt_timestamp")

    val dismissPushNotificationPrompt: g3.d_2.a_2<Boolean> = g3.f_2
        .a("dismiss_push_notification_prompt")

    val showBrineZoIndicator: g3.d_2.a_2<Boolean> = g3.f_2
        .a("show_stable_alerts_indicator")

    val currentRaceDate: g3.d_2.a_2<String> = g3.f_2
        .f("current_race_date")

    val viewedStableTrainers: g3.d_2.a_2<String> = g3.f_2
        .f("viewed_stable_trainers")

    val viewedStableJockeys: g3.d_2.a_2<String> = g3.f_2
        .f("viewed_stable_jockeys")
}
