/*
 * Loads a track through the repository and exposes the outcome as a StateFlow of UIState for the
 * race data screen. loadTrack sets loading, fetches the complete track, looks up the race by its
 * number and then publishes either a RaceDataModel or an error.
 */
package com.zalrolin.android.features.races.raceData

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.features.UIState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RaceDataViewModel(
    private val trackRepo: TrackRepository
) : ViewModel() {

    /**
     * Starts idle, with loading false, until loadTrack is called.
     */
    private val _uiState = MutableStateFlow(UIState<RaceDataModel>(loading = false))
    val uiState: StateFlow<UIState<RaceDataModel>> = _uiState.asStateFlow()

    fun loadTrack(brisCode: String, trackType: TrackType, raceNumber: Int, trackKey: String?) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(loading = true)
            try {
                val track = trackRepo.fetchCompleteTrack(brisCode, trackType, trackKey)
                val race = track?.findRaceByNumber(raceNumber)

                // A missing track and a race number that is not found in it both give the same
                // generic error with no data.
                _uiState.value = if (track != null && race != null) UIState(
                    loading = false,
                    data = RaceDataModel(track.track.name, race.raceKey),
                    error = null
                ) else UIState(
                    loading = false,
                    data = null,
                    error = Exception("Could not load the race.")
                )
            } catch (e: CdiNetworkException) {
                // Only CdiNetworkException is caught here, and it builds a fresh UIState rather
                // than copying the previous one.
                _uiState.value = UIState(loading = false, error = e)
            }

        }
    }
}
