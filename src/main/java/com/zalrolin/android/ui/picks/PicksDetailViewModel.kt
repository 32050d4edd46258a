/*
 * Backs a picks detail screen. It reads its route arguments from SavedStateHandle and, once at
 * construction, either shows the passed-in Bris picks model directly or fetches expert picks from
 * TrackRepository. Screen data lives in Compose state, video dialog flags in a StateFlow, and
 * quick-bet responses go out as one-off Events through LiveData. A watch-video click logs
 * analytics and then opens either the video or login, depending on whether the user is logged in.
 */
package com.zalrolin.android.ui.picks

import account.models.RatingSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.EventManager
import app.picks.PicksDetailState
import app.picks.WatchVideoState
import app.repositories.UserRepository
import app.util.Event
import app.util.getEmpty
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.models.BrisPicksModel
import com.zalrolin.android.data.models.SyriMex
import com.zalrolin.android.data.models.PicksDetailResponse
import com.zalrolin.android.data.models.PicksModel
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.features.video.StreamType
import com.zalrolin.android.features.video.VideoDialogData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PicksDetailViewModel(
        private val userRepo: UserRepository,
        private val trackRepo: TrackRepository,
        private val eventManager: EventManager,
        savedStateHandle: SavedStateHandle) : ViewModel() {

    companion object

    /**
     * Every update replaces the whole value with a copy, so the UI always reads a complete new
     * snapshot.
     */
    private val picksState: MutableState<PicksDetailState> = mutableStateOf(PicksDetailState())

    private val videoDialogState = MutableStateFlow(WatchVideoState())
    /**
     * This is the same MutableStateFlow instance as videoDialogState, so the handlers below that
     * read from this and write to that touch one object.
     */
    val watchVideoState = videoDialogState

    private val mutableResponse = MutableLiveData<Event<PicksDetailResponse>>()
    val responseLiveData: LiveData<Event<PicksDetailResponse>> = mutableResponse

    /**
     * Missing arguments fall back to defaults: an empty code and key, Thoroughbred, and race 0.
     * canPlaceWager defaults to false, so the wager action stays off unless it is passed in.
     */
    private val brisCode: String = savedStateHandle.get<String>("briscode") ?: String.getEmpty()
    private val trackType: TrackType = savedStateHandle.get<TrackType>("trackType") ?: TrackType.Thoroughbred
    val raceNumber: Int = savedStateHandle.get<Int>("race") ?: 0
    private val raceKey: String = savedStateHandle.get<String>("raceKey") ?: String.getEmpty()
    private val picksModel: PicksModel? = savedStateHandle.get<PicksModel>("picksModel")
    private val canPlaceWager: Boolean = savedStateHandle.get<Boolean>("canPlaceWager") ?: false

    /**
     * This runs once per ViewModel instance, so the load is not repeated while the ViewModel
     * survives configuration changes.
     */
    init {
        if (picksModel is SyriMex) {
            loadSyriMex()
        } else {
            loadBrisPicks()
        }
    }

    fun getPicksState(): PicksDetailState {
        return picksState.value
    }

    private fun setPicksState(state: PicksDetailState) {
        picksState.value = state
    }

    private fun isUserLoggedIn(): Boolean = userRepo.isLoggedIn()

    private suspend fun logPicksVideoEvent(raceNumber: Int, brisCode: String, expertName: String) {
        val camId = userRepo.fetchCamId()
        eventManager.track(AnalyticsEvent.ExpertVideo(raceNumber, brisCode, expertName, camId))
    }

    /**
     * Called to populate the UI with bris picks data.
     */
    private fun loadBrisPicks() {
        // The cast requires picksModel to be BrisPicksWithRunners; init sends every
        // non-SyriMex value here, so a null or other model throws. After the cast, picksModel
        // is smart-cast for the copy below.
        picksModel as BrisPicksModel
        setPicksState(getPicksState().copy(picksData = picksModel, loading = false, enableWagerAction = canPlaceWager))
    }

    /**
     * Called to populate the UI with expert picks data.
     */
    private fun loadSyriMex() {
        // Loading is set before the coroutine starts, so progress shows at once.
        setPicksState(getPicksState().copy(loading = true))

        viewModelScope.launch {
            // Runners are fetched first because fetchSyriMex needs them, and the two calls run in
            // sequence.
            val runners = trackRepo.fetchRunners(brisCode, trackType, raceNumber, raceKey)
            val data = trackRepo.fetchSyriMex(brisCode, trackType, raceNumber, runners)

            // A null result becomes an error. A non-null result clears any earlier error, and both
            // cases stop loading.
            setPicksState(when {
                data != null -> getPicksState().copy(picksData = data, error = null, loading = false)
                else -> getPicksState().copy(error = Exception("No expert picks data!"), loading = false)
            })
        }
    }

    fun loadBrinoLix() {
        // The response always carries true and RatingSource.Bris with the current race number, and
        // the analytics event is tracked after it is posted.
        val response = PicksDetailResponse(true, raceNumber, RatingSource.Bris)
        mutableResponse.value = Event(response)

        eventManager.track(AnalyticsEvent.BrispickViewQuickBet())
    }

    fun onActivityClosed() {
        // Only launchLogin is reset here, and the video data and launch event are kept.
        videoDialogState.value = watchVideoState.value.copy(launchLogin = false)
    }

    fun onVideoClose() {
        // Clears the video data and posts Event(false), so the dialog is told not to show.
        videoDialogState.value = watchVideoState.value.copy(videoData = null, launchVideo = Event(false))
    }

    fun onWatchVideoClicked() {
        // When syriMex is null, the click does nothing.
        val picksData = getPicksState().syriMex

        picksData?.let {
            // The analytics call runs in its own coroutine because fetchCamId suspends, and the
            // dialog state below is set without waiting for it. A null race number is logged as 0.
            viewModelScope.launch {
                logPicksVideoEvent(it.raceNumber ?: 0, it.brisCode, it.expertName)
            }

            // Logged-in users get a REPLAY stream of the video URL, which is empty if the URL is
            // null. Other users get launchLogin set to true instead.
            if (isUserLoggedIn()) {
                videoDialogState.value = watchVideoState.value.copy(videoData = VideoDialogData(it.videoUrl ?: String.getEmpty(), StreamType.REPLAY), launchVideo = Event(true), launchLogin = false)
            } else {
                videoDialogState.value = watchVideoState.value.copy(launchVideo = Event(false), launchLogin = true)
            }
        }
    }
}
