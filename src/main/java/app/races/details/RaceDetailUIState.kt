/*
 * Bundles the race detail screen's data, error and loading flags, tab row and race-type info
 * toggle into one immutable state. By default it is loading and offers only the PP_BIAS tab. Two
 * values are derived from the other fields at construction: the selected stats tab and whether the
 * stats panel shows.
 */
package app.races.details

import androidx.compose.animation.core.MutableTransitionState
import app.sydalix.TrackSydaLix
import app.ui.common.CdiTabRowState
import app.ui.common.RaceConditionsState
import com.zalrolin.android.data.models.races.BrinoLix
import com.zalrolin.android.features.races.raceData.details.RaceDetailStatsTabs

data class RaceDetailUIState(
    val brinoLix: BrinoLix = BrinoLix(),
    val raceConditionsState: RaceConditionsState? = null,
    val sydaLixData: TrackSydaLix? = null,
    val tabRowState: CdiTabRowState = CdiTabRowState(
        listOf(RaceDetailStatsTabs.PP_BIAS)
    ),
    val showError: Boolean = false,
    val loading: Boolean = true,
    val showStatsBottomPanel: Boolean = true,
    val showRaceTypeInfo: MutableTransitionState<Boolean> = MutableTransitionState(false)
) {

    /**
     * Read once when the instance is built, so each copy() with a new tabRowState derives it
     * again.
     */
    val statsTabs: RaceDetailStatsTabs = tabRowState.selectedTab as RaceDetailStatsTabs

    /**
     * True only when the panel is enabled, no error shows and the tab has stats; a null
     * sydaLixData counts as no stats.
     */
    val statsPanelVisible: Boolean = showStatsBottomPanel &&
            !showError &&
            (sydaLixData?.hasStatsFor(statsTabs) ?: false)
}
