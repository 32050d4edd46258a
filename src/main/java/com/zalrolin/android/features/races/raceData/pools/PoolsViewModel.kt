/*
 * Keeps the pools screen state in a StateFlow and refreshes it from a repository poll of race
 * pools. onInit must run first, because it stores the track and race identifiers that the lazy
 * poller reads on first access, and then registers polling against the lifecycle owner. Each poll
 * response replaces the totals and runners, sorted by the current sort settings, or sets an error
 * state when the response is null. Column clicks re-sort the rows already held without waiting for
 * a poll.
 */
package com.zalrolin.android.features.races.raceData.pools

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.race.findAmountByPoolType
import app.util.DecimalParser
import com.zalrolin.android.data.enums.PoolTypes
import com.zalrolin.android.data.enums.SortOrder
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.repositories.TrackRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class PoolsViewModel(
    private val trackRepo: TrackRepository
) : ViewModel() {

    private lateinit var brisCode: String
    private lateinit var trackType: TrackType
    private var raceNumber: Int = 0 // Default values, this will be set on init.
    private lateinit var raceKey: String
    private val _uiState = MutableStateFlow(PoolsState())
    val uiState = _uiState.asStateFlow()

    /**
     * Built on first access, so brisCode, trackType and raceKey must already be set. The lateinit
     * properties throw if they are read before that.
     */
    private val poller by lazy {
        trackRepo.observeRacePools(brisCode = brisCode, trackType = trackType,
            raceNumber = raceNumber, raceKey = raceKey) { response ->
            val currentState = _uiState.value
            _uiState.value = if (response == null) {
                // A null response sets the totals and runners back to their defaults but keeps the
                // sort choice, so the next data arrives in the same order.
                PoolsState(error = Exception("No Pools Data"),
                    sortColumn = currentState.sortColumn, 
                    sortOrder = currentState.sortOrder)
            } else {
                val sortRunners = PoolsSorter.sortRunners(response.runners, currentState.sortOrder, currentState.sortColumn)
                currentState.copy(loading = false,
                    poolsTotalWin = DecimalParser.format(response.totals.findAmountByPoolType(PoolTypes.WIN), abbreviate = false),
                    poolsTotalPlace = DecimalParser.format(response.totals.findAmountByPoolType(PoolTypes.PLACE), abbreviate = false),
                    poolsTotalShow = DecimalParser.format(response.totals.findAmountByPoolType(PoolTypes.SHOW), abbreviate = false),
                    poolsRunners = sortRunners.toMutableList())
            }
        }
    }

    fun onColumnClick(sortField: PoolsSorter.PoolsSortField) {
        val currentState = _uiState.value
        // A new column starts descending; the current column toggles its order
        val sortOrder = if (sortField != currentState.sortColumn)
            // Example: if PROGRAM_NUMBER is ascending, clicking it gives descending. Clicking any
            // other field gives descending.
            SortOrder.DESC
        else if (currentState.sortOrder == SortOrder.ASC) SortOrder.DESC else SortOrder.ASC
        val sortRunners = PoolsSorter.sortRunners(currentState.poolsRunners, sortOrder, sortField)
        _uiState.value = currentState.copy(sortOrder = sortOrder,
            sortColumn = sortField,
            poolsRunners = sortRunners.toMutableList())
    }

    fun onInit(brisCode: String, trackType: TrackType, raceNumber: Int,
               raceKey: String, lifecycleOwner: LifecycleOwner) {
        _uiState.value = _uiState.value.copy(loading = true)
        // Set our local variables right away
        this.brisCode = brisCode
        this.trackType = trackType
        this.raceNumber = raceNumber
        this.raceKey = raceKey

        // Register the new polling state on the lazy val.
        poller.registerPollingState(lifecycleOwner)
    } 
}
