/*
 * Loads one race's track card and then streams polled scratches and changes for that race into
 * LiveData for a screen. setRace must be called first: it fetches the card, publishes the
 * track/race header pair, and, if the race number is found, attaches a lifecycle-bound poller as a
 * source of the shared polling mediator. Every polled value fans out from that mediator into a
 * deduplicated conditions/time pair and into three filtered streams, one for each combination of
 * race-map and runner-change emptiness.
 */
package com.zalrolin.android.features.races.raceData.scratchesAndChanges

import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.race.CompleteTrack
import app.race.Race
import app.race.ScratchesChanges
import app.util.DateUtils
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.LifecycleNetworkPoller
import com.zalrolin.android.data.repositories.TrackRepository
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class ScratchesChangesViewModel (
        private val trackRepo: TrackRepository
): ViewModel() {

    /**
     * Holds the fetched track card and the matching race; either side may be null when the fetch
     * or the race lookup finds nothing.
     */
    private val _trackRaceLiveData: MutableLiveData<Pair<CompleteTrack?, Race?>> = MutableLiveData()
    /**
     * Hub that every poller update passes through; the conditions pair and all three filtered
     * streams observe it.
     */
    private val _scratchesChangesPollingLiveData: MediatorLiveData<ScratchesChanges> = MediatorLiveData()

    val headerLiveData = _trackRaceLiveData.map {
        val trackRace = it
        val track = trackRace.first?.track
        val race = trackRace.second
        // For example, a race with raceNumber 5 gives "Race 5", and a missing race gives null.
        val raceNumStr = race?.let { "Race ${it.raceNumber}" }
        val trackName = track?.name?.uppercase(Locale.getDefault())

        return@map Pair(trackName, raceNumStr)
    }

    val raceConditions: LiveData<Pair<String?, String?>> = MediatorLiveData<Pair<String?, String?>>().apply {

        val conditionTimePair = _scratchesChangesPollingLiveData.map {
            val trackConditions = it.trackConditions
            // The time is read when each update arrives, so it shows when conditions were last
            // received.
            val timeNow = DateUtils.formatDate(Date(), "h:mm a")
            return@map Pair(trackConditions, timeNow)
        }

        // Kept in the closure across emissions, so an unchanged conditions string within the same
        // minute repeats an equal Pair and is dropped.
        var previousValue: Pair<String?, String?>? = null

        // Only emit when the conditions/time pair differs from the last emitted one
        addSource(conditionTimePair){
            if (it != previousValue){
                previousValue = it
                postValue(it)
            }
        }
    }

    // Passes through only updates whose all-races map is empty
    private val filteredAllRaces = MediatorLiveData<ScratchesChanges>().apply {
        addSource(_scratchesChangesPollingLiveData){
            val scratchesChangesData = it
            // The comparison with true means a null update or a null map never passes.
            if (scratchesChangesData?.allRacesMap?.isEmpty() == true)
                value = scratchesChangesData
        }
    }

    /**
     * Emits Unit, serving only as a signal that the empty state occurred.
     */
    val allRacesMapIsEmpty = filteredAllRaces.map {
        return@map
    }

    // Passes through only updates without runner changes but with race entries
    private val filteredChangesList = MediatorLiveData<ScratchesChanges>().apply {
        addSource(_scratchesChangesPollingLiveData){
            val scratchesChangesData = it
            if (scratchesChangesData?.runnerChanges?.isEmpty() == true
                    && scratchesChangesData?.allRacesMap?.isNotEmpty() == true){
                value = scratchesChangesData
            }
        }
    }

    /**
     * Emits the all-races map from updates that have entries but no runner changes.
     */
    val changesListIsEmpty = filteredChangesList.map {
        val allRaces = it
        return@map allRaces.allRacesMap
    }

    // Passes through only updates with both runner changes and race entries
    private val filteredAllRacesNotEmpty = MediatorLiveData<ScratchesChanges>().apply {
        addSource(_scratchesChangesPollingLiveData){
            val scratchesChangesData = it

            if (scratchesChangesData?.runnerChanges?.isNotEmpty() == true &&
                    scratchesChangesData?.allRacesMap?.isNotEmpty() == true){
                value = scratchesChangesData
            }
        }
    }

    /**
     * The three filters are mutually exclusive, so each update reaches at most one of them; one
     * with a non-empty map but null runnerChanges reaches none.
     */
    val allRacesNotEmpty = filteredAllRacesNotEmpty.map {
        val allRaces = it.allRacesMap
        val changeList = it.runnerChanges
        return@map Pair(allRaces, changeList)
    }

    fun setRace(
            brisCode: String,
            trackType: TrackType,
            raceNumber: Int,
            trackKey: String,
            lifecycleOwner: LifecycleOwner,
            pollingState: Lifecycle.State
    ){
        // Runs on viewModelScope, so the fetch and poller setup stop when the view model is
        // cleared.
        viewModelScope.launch {
            val trackCard = trackRepo.fetchTrackRaceCard(brisCode, trackType, trackKey)
            // Falls back to an empty list when the card is null; this list is handed to the
            // poller.
            val races = trackCard?.races ?: emptyList()
            val race = trackCard?.races?.find {
                it.raceNumber == raceNumber
            }

            // Published even when the race is null, so the header can still show the track name.
            _trackRaceLiveData.value = Pair(trackCard, race)

            // With no matching race, no poller is started and only the header updates.
            if (race != null){
                val raceChangesPoller: LifecycleNetworkPoller.ObservablePoller<ScratchesChanges> = trackRepo.observeRaceChanges(
                        race.track, race.trackType, race.raceNumber, races
                )
                raceChangesPoller.apply {
                    this.registerPollingState(lifecycleOwner, pollingState)
                    // Forwards each poller value into the hub, from which all dependent streams
                    // derive.
                    _scratchesChangesPollingLiveData.addSource(this.liveData){
                        _scratchesChangesPollingLiveData.value = it
                    }
                }
            }
        }
    }
}
