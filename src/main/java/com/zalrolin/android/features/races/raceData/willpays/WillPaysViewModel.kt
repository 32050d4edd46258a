/*
 * Loads the will-pays list for one race and exposes it as a UI state flow. onInit sets loading,
 * stores the track code, type and race, then registers the poller with the lifecycle owner. The
 * poller's callback replaces the state with data, or with an error when it receives null. onInit
 * must run before anything reads poller, because building the poller reads the lateinit fields.
 */
package com.zalrolin.android.features.races.raceData.willpays

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.race.WillPays
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.features.UIState
import com.zalrolin.android.utilities.LifecyclePoller
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class WillPaysViewModel @Inject constructor(
  private val trackRepo: TrackRepository
):ViewModel() {

  private lateinit var brisCode: String
  private lateinit var trackType: TrackType
  /**
   * This stays 0 until onInit sets it.
   */
  private var raceNumber: Int = 0

  private val _uiState = MutableStateFlow(UIState<List<WillPays>>(loading = false))
  val uiState: StateFlow<UIState<List<WillPays>>> = _uiState.asStateFlow()

  // Created on first use, after onInit has set the track and race
  private val poller: LifecyclePoller by lazy {
    // Because poller is lazy, these values are captured on the first onInit; a later onInit with
    // another race still polls the first race.
    trackRepo.getWillPaysPoller(brisCode, trackType, raceNumber) {
      _uiState.value = if (it == null)
        UIState(loading = false, error = Exception("No WillPays Data"))
      else
        UIState(loading = false, data = it)
    }
  }

  fun onInit(brisCode: String, trackType: TrackType, raceNumber: Int, lifecycleOwner: LifecycleOwner) {
    // copy keeps any earlier data or error and only turns loading on.
    _uiState.value = _uiState.value.copy(loading = true)
    this.brisCode = brisCode
    this.trackType = trackType
    this.raceNumber = raceNumber
    poller.registerPollingState(lifecycleOwner)
  }
}
