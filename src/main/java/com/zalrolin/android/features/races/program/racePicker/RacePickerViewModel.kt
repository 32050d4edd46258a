/*
 * Exposes a track, its race conditions, login state and favorite state as LiveData for a race
 * picker screen. The field isFavoriteTrack is shared state: toggleFavorite flips it at once and
 * puts it back when the update throws CdiNetworkException, while favoriteObservable sets it from
 * the repository's race flow.
 */
package com.zalrolin.android.features.races.program.racePicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData

import app.race.BasicTrack

import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.models.races.RaceConditions
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.repositories.TrackRepository

import app.repositories.UserRepository

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class RacePickerViewModel(private val trackRepo: TrackRepository, private val userRepo: UserRepository): ViewModel() {
    var isFavoriteTrack = false

    fun getRaceConditions(trackKey: String): LiveData<List<RaceConditions>> {
        return trackRepo.observeTrackRaceConditions(trackKey)
    }

    fun getTrack(trackKey: String): LiveData<BasicTrack?> {
        return liveData {
            val track = trackRepo.fetchTrack(trackKey)
            emit(track)
        }
    }

    fun isUserLoggedIn(): Boolean {
        return userRepo.isLoggedIn()
    }

    fun toggleFavorite(brisCode: String, trackType: TrackType) : LiveData<Boolean> {
        val currentFavorite = isFavoriteTrack
        // Inverts the stored flag, so false becomes true.
        val newFavorite = currentFavorite == false
        // Flip the state right away; it is restored if the update fails.
        isFavoriteTrack = newFavorite

        return liveData {
            try {
                // Passes the value held before the flip, not the new one.
                trackRepo.updateFavorite(brisCode, trackType, currentFavorite)
                emit(true)
            } catch (exception: CdiNetworkException) {
                // Only CdiNetworkException restores the flag and emits false; any other exception
                // is not caught here.
                isFavoriteTrack = currentFavorite
                emit(false)
            }
        }
    }

    fun favoriteObservable(brisCode: String, trackType: TrackType): LiveData<Boolean> {
        return trackRepo
            .observeTrackRaces(brisCode, trackType)
            .map { it != null }
            .filter {
                // Skips values equal to the current flag, so after a toggle sets true, an emitted
                // true is dropped.
                it != isFavoriteTrack
            }.onEach {
                this.isFavoriteTrack =  it
            }.asLiveData()
    }
}
