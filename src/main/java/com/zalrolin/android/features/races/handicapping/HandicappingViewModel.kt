/*
 * Holds the handicapping screen state for one runner in one race and loads it in the background.
 * setRaceAndRunner looks up the race, then the runner, then the runner's stats, and replaces the
 * whole state with a single new HandicappingState. A missing race or runner is logged and turns
 * into a state that only carries the error flag. tabs reads the race from the current state on
 * every access, so its labels follow whatever race was loaded last, and reset puts every field
 * back to its defaults.
 */
package com.zalrolin.android.features.races.handicapping

import analytics.EventManager
import analytics.LogCategory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.repositories.TrackRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.repositories.HandicappingRepository

class HandicappingViewModel(
    private val trackRepo: TrackRepository,
    private val handicappingRepo: HandicappingRepository,
    private val eventManager: EventManager,
) : ViewModel() {
    
    private val _handicappingState = MutableStateFlow(HandicappingState())
    val handicappingState: StateFlow<HandicappingState> = _handicappingState.asStateFlow()
    
    /**
     * Built fresh on each read. A harness race gives three labels (Horse, Driver, Trainer), while
     * any other track type, or no race at all, gives five (Horse, Jockey, Trainer, Sire, Dam).
     */
    val tabs: List<String>
        get() = buildList {
            add("Horse")
            add(if (handicappingState.value.race?.trackType == TrackType.Harness) "Driver" else "Jockey")
            add("Trainer")
            val race = _handicappingState.value.race
            if (race?.trackType != TrackType.Harness) {
                add("Sire")
                add("Dam")
            }
        }
    
    fun reset() {
        _handicappingState.value = HandicappingState()
    }
    
    fun setRaceAndRunner(raceKey: String, postPosition: Int) {
        // Runs in viewModelScope, so the lookups are cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                // The race has to be found first, because the runner lookup uses the same key and
                // the stats call needs the race's track, type, number and date.
                val race = trackRepo.getRaceByKey(raceKey)
                    ?: throw IllegalStateException("Cannot find race key key: $raceKey")
                val runner = trackRepo.getRunnerByPostPosition(raceKey, postPosition)
                    ?: throw IllegalStateException("Cannot find runner with postPosition: $postPosition and raceKey: $raceKey")
                val stats = handicappingRepo.getRunnerStats(
                    race.track,
                    race.trackType,
                    race.raceNumber,
                    runner.programNumber2,
                    runner.horseId,
                    race.raceDate
                )
                // When the stats are missing, the race and runner are still kept, so the screen
                // can show them next to the error flag.
                if (stats == null) {
                    _handicappingState.value = HandicappingState(
                        race = race,
                        runner = runner,
                        loadingError = true
                    )
                } else {
                    _handicappingState.value = HandicappingState(
                        race = race,
                        runner = runner,
                        horseStats = stats
                    )
                }
            } catch (e: IllegalStateException) {
                // Only the two failed lookups reach this catch. The error state it sets has no
                // race, so tabs falls back to the five non-harness labels.
                eventManager.logError(
                    exception = e,
                    category = LogCategory.PROGRAM,
                    additionalData = mapOf(
                        "raceKey" to raceKey,
                        "postPosition" to postPosition
                    )
                )
                _handicappingState.value = HandicappingState(
                    loadingError = true
                )
            }
        }
    }
}
