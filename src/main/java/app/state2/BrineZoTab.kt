/*
 * Describes one stable-alerts tab by its alert type and red-dot flag. When the tab is built, it
 * works out whether search is on and which preference key matches its type.
 */
package app.state2

import app.favorites.StableAlertType
import app.settings.PreferenceKeys
import app.ui.common.Tab
import com.zalrolin.android.data.enums.FeatureToggles
import androidx.datastore.preferences.core.Preferences

data class BrineZoTab(
    val type: StableAlertType,
    val showRedDot: Boolean = false
) : Tab {

    /**
     * Because && binds tighter than ||, each type is checked only against its own toggle. For
     * example, a TRAINER tab is searchable only while the trainer search toggle is enabled, and
     * that value is read once when the tab is built.
     */
    val searchEnabled: Boolean =
        type == StableAlertType.JOCKEY && FeatureToggles.STABLE_ALERTS_JOCKEY_SEARCH.enabled ||
                type == StableAlertType.TRAINER && FeatureToggles.STABLE_ALERTS_TRAINER_SEARCH.enabled ||
                type == StableAlertType.RUNNER && FeatureToggles.STABLE_ALERTS_RUNNER_SEARCH.enabled

    /**
     * RUNNER has no key, so code reading this on a runner tab gets null.
     */
    val searchLabel: Preferences.Key<String>? =
        when (type) {
            StableAlertType.JOCKEY -> PreferenceKeys.viewedStableJockeys
            StableAlertType.TRAINER -> PreferenceKeys.viewedStableTrainers
            StableAlertType.RUNNER -> null
        }
}

/**
 * The tab a new stable alerts state starts on: runners, with no red dot.
 */
fun defaultBrineZoTab(): BrineZoTab = BrineZoTab(StableAlertType.RUNNER)
