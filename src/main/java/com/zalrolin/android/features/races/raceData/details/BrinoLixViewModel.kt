/*
 * Drives the race details screen. On creation it reads the race and the stats flag from saved
 * state, fetches the track data for that race and publishes everything as one Compose-observed
 * RaceDetailUIState. User actions replace that state with copies. Back presses either close the
 * race type info or set onBackAction, which the fragment watches in order to leave the screen.
 */
package com.zalrolin.android.features.races.raceData.details

import analytics.EventManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.models.races.BrinoLix
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.exceptions.SydaLixException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.races.details.RaceDetailUIState
import androidx.compose.animation.core.MutableTransitionState
import app.ui.common.CdiTabRowState
import app.ui.common.RaceConditionsState

@HiltViewModel
class BrinoLixViewModel @Inject constructor(
    private val trackRepo: TrackRepository,
    private val eventManager: EventManager,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * The state is replaced with copy() rather than mutated, so Compose sees each change; only
     * this class can assign it.
     */
    var brinoLixUIState by mutableStateOf(RaceDetailUIState())
        private set
    /**
     * Starts false and is only ever set to true, in onBackClick.
     */
    private val _onBackAction = MutableStateFlow(false)
    val onBackAction: StateFlow<Boolean> = _onBackAction

    init {
        // Loads the stats of the race passed in the navigation arguments
        viewModelScope.launch {
            try {
                val brinoLix = savedStateHandle.get<BrinoLix>("brinoLix")
                // An absent flag means show, the same default as BrinoLixFragmentArgs.
                val showStats = savedStateHandle.get<Boolean>("showStats") ?: true
                // The panel shows only when both the feature toggle and the flag are true: toggle
                // on with the flag absent gives true, and toggle off gives false whatever the
                // flag.
                val showStatsPanel = FeatureToggles.RACE_STATS_TAB.enabled && showStats
                // With no race in saved state, the UI state is left untouched.
                if (brinoLix != null) {
                    val sydaLixData = trackRepo.getTrackSydaLix(
                        brisKey = brinoLix.brisCode,
                        raceNumber = brinoLix.raceNumber,
                        raceDate = brinoLix.raceDate
                    )

                    // Null when the race has no conditions.
                    val rcState = brinoLix.raceConditions?.let { RaceConditionsState(it) }
                    brinoLixUIState = brinoLixUIState.copy(
                        brinoLix = brinoLix,
                        raceConditionsState = rcState,
                        sydaLixData = sydaLixData,
                        tabRowState = CdiTabRowState(
                            tabs = RaceDetailStatsTabs.values().toList(),
                            scrollable = true
                        ),
                        showError = false,
                        loading = false,
                        showStatsBottomPanel = showStatsPanel
                    )
                }
            } catch (e: SydaLixException) {
                // A failed track fetch clears the data and shows the error instead of the stats.
                eventManager.logException(e)
                brinoLixUIState = brinoLixUIState.copy(sydaLixData = null, showError = true, loading = false)
            }
        }
    }

    // Dismisses the race type info first when it is shown
    fun onBackClick() {
        // targetState is checked rather than the current state, so a tooltip still animating in
        // counts as shown.
        if (brinoLixUIState.showRaceTypeInfo.targetState) {
            brinoLixUIState = brinoLixUIState.copy(
                showRaceTypeInfo = MutableTransitionState(false)
            )
        } else {
            _onBackAction.value = true
        }
    }

    fun onModalCancel() {
        brinoLixUIState = brinoLixUIState.copy(
            showRaceTypeInfo = MutableTransitionState(false)
        )
    }

    fun onTabSelected(tab: RaceDetailStatsTabs) {
        // Selecting the tab that matches statsTabs does nothing: no event is logged and the index
        // does not change.
        if (tab != brinoLixUIState.statsTabs) {
            eventManager.logEvent(tab.analyticEvent)

            brinoLixUIState = brinoLixUIState.copy(
                tabRowState = brinoLixUIState.tabRowState.copy(selectedTabIndex = tab.ordinal)
            )
        }
    }

    fun onToolTipClick() {
        brinoLixUIState = brinoLixUIState.copy(
            showRaceTypeInfo = MutableTransitionState(true)
        )
    }

    companion object
}
