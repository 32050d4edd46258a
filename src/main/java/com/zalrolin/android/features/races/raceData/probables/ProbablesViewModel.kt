/*
 * Keeps the probables screen state in a StateFlow and fills it from a polling repository source.
 * onInit must run first: it stores the track code, track type and race number, then registers the
 * lazily built poller, whose builder reads those fields. Each poll result either replaces the
 * whole state or marks an error. onTabSelected switches the pool type, clears the data and asks
 * the poller to refresh.
 */
package com.zalrolin.android.features.races.raceData.probables

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.utilities.LifecyclePoller
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProbablesViewModel(private val trackRepo: TrackRepository) : ViewModel() {

    private val _uiState = MutableStateFlow(ProbablesState(loading = false))
    val uiState = _uiState.asStateFlow()

    /**
     * These lateinit fields are read only when the lazy poller is first built, so they must be set
     * before that happens.
     */
    private lateinit var brisCode: String
    private var raceNumber: Int = 0
    private lateinit var trackType: TrackType

    /**
     * Lazy, uninitialized var access causes crash if [onInit] is not a thing!
     */
    private val poller: LifecyclePoller by lazy {
        trackRepo.observeRaceProbables(
            brisCode,
            trackType,
            raceNumber,
            getPoolType = { _uiState.value.currentPoolType.orEmpty() },
            { probables ->
                _uiState.value = if (probables == null) {
                    // A null result keeps the earlier probables and tabs, only adding the error
                    // and ending loading.
                    _uiState.value.copy(error = Exception("No Probables Data"), loading = false)
                } else {
                    // A fresh state drops any earlier error. currentPoolType comes from the
                    // returned data, not from the tab the user picked.
                    ProbablesState(
                        probables = probables,
                        tabs = probables.poolsForTabBar.associate { it.probableCode to it.displayName },
                        currentPoolType = probables.currentPoolModel.PoolType,
                        loading = false
                    )
                }
            }
        )
    }

    fun onInit(brisCode: String, trackType: TrackType, raceNumber: Int, lifecycleOwner: LifecycleOwner) {
        // Loading is shown before polling starts and is cleared by the first result.
        _uiState.value = _uiState.value.copy(loading = true)

        this.brisCode = brisCode
        this.trackType = trackType
        this.raceNumber = raceNumber
        // This is the first access to poller, so the lazy builder runs here with the fields set
        // above.
        poller.registerPollingState(lifecycleOwner)
    }

    fun onTabSelected(poolType: String?) {
        // Picking the tab that is already current does nothing, which avoids an extra refresh.
        if (_uiState.value.currentPoolType != poolType) {
            // Clearing probables makes hasData false, so old numbers are not shown while the new
            // pool loads.
            _uiState.value = _uiState.value.copy(currentPoolType = poolType, loading = true, probables = null)
            poller.refreshPolling()
        }
    }
}
