/*
 * Backs a horse's stats screen. It exposes past races, breeding stats and workouts as LiveData
 * converted from HandicappingRepository flows, plus the favorite runner for logged-in users.
 * onReplayClicked either raises launchLogin, sets an error, or fetches a stream in viewModelScope
 * and stores it in videoActionState. Both flags stay set until the screen calls
 * onLoginActivityClosed or onReplayErrorDismissed.
 */
package com.zalrolin.android.features.races.handicapping.horseStats

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.model.DamSireStats
import app.model.PastPerformanceRace
import app.model.Workout
import app.repositories.FavoritesRepository
import app.repositories.HandicappingRepository
import app.repositories.UserRepository
import app.repositories.VideoRepository
import app.favorites.FavoriteRunner
import app.util.DateUtils
import com.zalrolin.android.data.enums.handicapping.HandicappingType
import com.zalrolin.android.features.video.StreamType
import com.zalrolin.android.features.video.VideoDialogData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class HorseStatsViewModel(private val handicappingRepo: HandicappingRepository,
                          private val userRepository: UserRepository,
                          private val videoRepository: VideoRepository,
                          private val favoritesRepo: FavoritesRepository) : ViewModel() {

    /**
     * Stays true until onLoginActivityClosed, so a collector that re-subscribes sees the login
     * request again.
     */
    private val _launchLogin = MutableStateFlow(false)

    val launchLogin = _launchLogin.asStateFlow()

    private val _launchAddToStableDialog = MutableStateFlow(false)

    private val launchAddToStableDialog = _launchAddToStableDialog

    /**
     * Holds the error flag and the last fetched replay together, and each update copies the
     * current value so the other field is kept.
     */
    private val _videoActionState = MutableStateFlow(ReplayVideoActionState())

    val videoActionState: StateFlow<ReplayVideoActionState> = _videoActionState.asStateFlow()

    fun getPastPerformanceRaces(horseId: Long, brisCode: String, raceNumber: Int, programNumber: String)
            : LiveData<List<PastPerformanceRace>> {
        return handicappingRepo.getRunnerStatsFlow(horseId, brisCode, raceNumber, programNumber).asLiveData()
    }

    fun getStarts(horseId: Long, brisCode: String, raceNumber: Int, programNumber: String)
            : LiveData<List<DamSireStats>> {
        // Always asks for the RUNNER handicapping type.
        return handicappingRepo.getBreedingStatsFlow(horseId, brisCode, raceNumber, programNumber, HandicappingType.RUNNER).asLiveData()
    }

    fun getWorkouts(horseId: Long, brisCode: String, raceNumber: Int, programNumber: String)
            : LiveData<List<Workout>> {
        return handicappingRepo.getTrainerHorseStatsFlow(horseId, brisCode, raceNumber, programNumber).asLiveData()
    }

    fun getFavoriteRunner(horseId: Long): LiveData<FavoriteRunner?> {
        // switchMap swaps the source whenever login state changes: logged-in users follow the
        // favorites repository, while others get a single null, so logging out clears the
        // favorite.
        return userRepository.observeLoggedIn().switchMap { isLoggedIn ->
            if (isLoggedIn) {
                favoritesRepo.observeFavoriteRunner(horseId).asLiveData()
            } else {
                flowOf(null).asLiveData()
            }
        }
    }

    /**
     * Login is checked only after the race is known to be replayable, so an incomplete race shows
     * the error even to logged-out users.
     */
    fun onReplayClicked(pp: PastPerformanceRace, runnerName: String?) {
        // A replay can only be looked up with a track, a race date and a race number
        if (pp.ppBrisCode.isNotBlank() && pp.ppRaceDate.isNotBlank() && pp.ppRaceNumber >= 1) {
            if (userRepository.isLoggedIn()) {
                getReplayUrl(pp, runnerName)
            } else {
                _launchLogin.value = true
            }
        } else {
            // videoData is cleared along with raising the error, so no earlier replay is kept.
            _videoActionState.value = _videoActionState.value.copy(showError = true, videoData = null)
        }
    }

    fun onLoginActivityClosed() {
        _launchLogin.value = false
    }

    fun onReplayErrorDismissed() {
        _videoActionState.value = _videoActionState.value.copy(showError = false)
    }

    private fun getReplayUrl(pp: PastPerformanceRace, runnerName: String?) {
        viewModelScope.launch {
            val streamData = videoRepository.getStream(
                brisCode = pp.ppBrisCode,
                trackType = pp.ppTrackType,
                raceNumber = pp.ppRaceNumber,
                raceDate = pp.ppRaceDate)
            val raceDate = DateUtils.parseIsoDate(pp.ppRaceDate)
            // If the date cannot be parsed, the title is the track name alone; otherwise it is the
            // track name and the formatted date joined by " - ".
            val date = if (raceDate != null) DateUtils.formatDate(raceDate, "MMMM dd, yyyy") else null
            val raceTitle = if (date != null) pp.ppTrack + " - " + date else pp.ppTrack
            // runnerTitle is null without a runner name, and the name alone without a program
            // number; otherwise both are joined, e.g. name "A" and program number "3" give "A -
            // 3".
            val runnerTitle = if (runnerName != null) {
                if (pp.ppProgramNumber != null) "$runnerName - ${pp.ppProgramNumber}" else runnerName
            } else null
            _videoActionState.value = _videoActionState.value.copy(videoData = VideoDialogData(streamData.streamUrl, StreamType.REPLAY, raceTitle, runnerTitle))
        }
    }
}
