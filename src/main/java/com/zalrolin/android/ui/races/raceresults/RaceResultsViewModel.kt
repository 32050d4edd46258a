/*
 * Drives the race results screen: a list of tracks and races for one chosen date, and a details
 * view for one opened race with its replay video availability and result chart product.
 * loadResults fills the list for raceResultsState.selectedDate. onRaceClick replaces raceResults,
 * starts a poller whose updates arrive in onResults, and launches separate coroutines for the
 * chart product and the video check. Those coroutines can finish after the user has opened another
 * race, so their results are applied only while isCurrentRace still matches the race they started
 * for. Screen content lives in Compose state, while one-off requests such as opening the picker,
 * video or login, or leaving the screen, go out through StateFlows.
 */
package com.zalrolin.android.ui.races.raceresults

import analytics.EventManager
import analytics.LogCategory
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ecomm.ECommProductState
import app.picks.WatchVideoState
import app.race.RaceMtpData
import app.race.RaceResults
import app.racing.results.RaceResultsDetailState
import app.racing.results.RaceResultsState
import app.repositories.EcomProductRepo
import app.repositories.FavoritesRepository
import app.repositories.RaceResultsRepository
import app.repositories.UserRepository
import app.repositories.VideoRepository
import app.state.CalendarActionState
import app.state.SnackbarState
import app.ui.common.RaceConditionsState
import app.util.DateUtils.formatIsoDate
import app.util.DateUtils.parseIsoDate
import app.util.Event
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.RaceResultsErrors
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.features.races.handicapping.EcommProductError
import com.zalrolin.android.features.video.VideoDialogData
import com.zalrolin.android.utilities.LifecyclePoller
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Historical results: the track list of the selected date (raceResultsState), the results of the selected
 * race (raceResults) with its replay video and result chart product.
 */
class RaceResultsViewModel(
    private val raceResultsRepository: RaceResultsRepository,
    private val trackRepository: TrackRepository,
    private val favoritesRepository: FavoritesRepository,
    private val eventManager: EventManager,
    private val userRepository: UserRepository,
    private val videoRepository: VideoRepository,
    private val savedStateHandle: SavedStateHandle,
    private val ecommProductRepo: EcomProductRepo
) : ViewModel() {

    /**
     * List side of the screen: selected date, loading flag, fetched tracks and showResultDetails,
     * which switches the screen between the list and the details.
     */
    var raceResultsState by mutableStateOf(RaceResultsState())
        private set

    /**
     * Details of the opened race. onRaceClick replaces it whole and every other writer copies it,
     * so its brisCode, trackType, raceNumber and selectedDate keep naming the race that
     * isCurrentRace checks late results against.
     */
    var raceResults by mutableStateOf(RaceResultsDetailState())
        private set

    /**
     * The snackbar's close callback is onSnackbarDismissed, which only clears isVisible and keeps
     * the last message.
     */
    var snackBarState by mutableStateOf(SnackbarState(onSnackbarClosed = ::onSnackbarDismissed))
        private set

    /**
     * Null while the list has data. loadResults sets the no-data error for an empty list and the
     * generic error when the fetch throws.
     */
    var raceErrors by mutableStateOf<RaceResultsErrors?>(null)
        private set

    /**
     * Null leaves the date picker without a lower bound.
     */
    val minDate: Date? = null

    /**
     * launchPicker is raised by onCalendarIconClick and lowered by hideResultsLoading.
     */
    private val _resultsState = MutableStateFlow(CalendarActionState())
    val resultsState = _resultsState.asStateFlow()

    private val _watchVideoState = MutableStateFlow(WatchVideoState())
    val watchVideoState = _watchVideoState.asStateFlow()

    /**
     * Turns true when back is pressed with neither the sheet nor the details open. This class
     * never sets it back to false.
     */
    private val _onBackAction = MutableStateFlow(false)
    val onBackAction = _onBackAction.asStateFlow()

    /**
     * Holds the chart product of the opened race, which onResultChartsClick reads again, and
     * whether its PDF url should be shown.
     */
    private val _ecommProductState = MutableStateFlow(ECommProductState())
    val ecommProductState = _ecommProductState.asStateFlow()

    /**
     * An Event(true) asks the screen to open login for result charts. onRaceResultsLoginClosed
     * replaces it with Event(false).
     */
    private val _launchLoginState = MutableStateFlow(Event(false))
    val launchLoginState = _launchLoginState.asStateFlow()

    /**
     * Kept from visible and cleared when that owner is destroyed.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * The poller of the opened race. onRaceClick replaces it and onBackClick drops it, so at most
     * one is held at a time.
     */
    private var resultsPoller: LifecyclePoller? = null

    /**
     * The date argument is applied before loadResults below, so the first fetch is already for the
     * passed race's date. A missing or unparseable date keeps the default date.
     */
    init {
        // A race passed in the arguments (e.g. from account history) opens on its date.
        savedStateHandle.get<String>("raceDate")?.let { date ->
            parseIsoDate(date)?.let { raceResultsState = raceResultsState.copy(selectedDate = it) }
        }
        loadResults()
    }

    /**
     * Called when the view is created; a race passed in the arguments opens its details once.
     */
    fun visible(owner: LifecycleOwner) {
        lifecycleOwner = owner
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Compared by identity so that, after visible has been called again with a newer
                // owner, the older owner's destruction does not clear the newer one.
                if (lifecycleOwner === owner) lifecycleOwner = null
            }
        })
        val brisCode = savedStateHandle.get<String>("brisCode")
        val trackType = savedStateHandle.get<TrackType>("trackType")
        // A missing race number becomes 0, which fails the raceNumber > 0 test below.
        val raceNumber = savedStateHandle.get<Int>("raceNumber") ?: 0
        // The showResultDetails check keeps a repeated visible call, such as after the view is
        // recreated, from reopening a race whose details are already shown.
        if (!brisCode.isNullOrEmpty() && trackType != null && raceNumber > 0 && !raceResultsState.showResultDetails) {
            // Opened once; closing the details later leaves the list.
            savedStateHandle.remove<String>("brisCode")
            // The owner is passed on so the race's poller is registered with its lifecycle.
            onRaceClick(brisCode, trackType, raceNumber, owner)
        }
    }

    private fun loadResults() {
        // The loading flag is set before the coroutine starts, and both the success and the
        // failure path inside clear it.
        raceResultsState = raceResultsState.copy(loading = true)
        viewModelScope.launch {
            try {
                // The date is formatted as an ISO string for the repository, and the fetched list
                // replaces the previous one whole.
                val tracks = raceResultsRepository.fetchRaceResults(formatIsoDate(raceResultsState.selectedDate))
                raceResultsState = raceResultsState.copy(loading = false, tracksWithRaces = tracks)
                // Finds the opened race's track in the new list by both code and track type.
                val track = tracks.firstOrNull { it.brisCode == raceResults.brisCode && it.trackType == raceResults.trackType }
                // Fills the race strip of details that were opened before this list arrived, as
                // when visible opens a race from the arguments while tracksWithRaces is still
                // empty. The date check keeps a list for another date from feeding the details.
                if (raceResultsState.showResultDetails && track != null && raceResults.racesForSelectedTrack.isEmpty() &&
                    raceResults.selectedDate == formatIsoDate(raceResultsState.selectedDate)
                ) {
                    raceResults = raceResults.copy(
                        trackName = raceResults.trackName.ifEmpty { track.label },
                        racesForSelectedTrack = track.races.orEmpty().map { RaceMtpData.fromRace(it, "R") }
                    )
                }
                // An empty list for the date is reported as no data rather than as a failure.
                raceErrors = if (tracks.isEmpty()) RaceResultsErrors.RESULT_LIST_NO_DATA_ERROR else null
            } catch (ex: Exception) {
                eventManager.logError(ex, LogCategory.RACE_RESULTS)
                // On failure the list is emptied so the previous date's tracks are not shown under
                // the new date.
                raceResultsState = raceResultsState.copy(loading = false, tracksWithRaces = listOf())
                raceErrors = RaceResultsErrors.RESULT_LIST_GENERIC_ERROR
            }
        }
    }

    fun selectDate(date: Date) {
        // Open details keep their own race and date; only the list reloads.
        raceResultsState = raceResultsState.copy(selectedDate = date)
        loadResults()
    }

    fun onCalendarIconClick() {
        _resultsState.value = _resultsState.value.copy(launchPicker = true)
    }

    fun hideResultsLoading() {
        _resultsState.value = _resultsState.value.copy(launchPicker = false)
    }

    fun onRaceClick(brisCode: String, trackType: TrackType, raceNumber: Int, lifecycleOwner: LifecycleOwner) {
        // Null when the list has not loaded yet or lacks the track.
        val track = raceResultsState.tracksWithRaces.firstOrNull { it.brisCode == brisCode && it.trackType == trackType }
        // The details take the list's selected date, formatted as ISO, and the poller, chart and
        // video lookups all use this same string.
        val raceDate = formatIsoDate(raceResultsState.selectedDate)
        // Every field not passed here takes its default, so the chart buttons, video flag and
        // results of the previous race do not carry over. When the track is not in the list, the
        // track name and race strip fall back to the previous details' values.
        raceResults = RaceResultsDetailState(
            loading = true,
            selectedDate = raceDate,
            brisCode = brisCode,
            raceNumber = raceNumber,
            trackType = trackType,
            trackName = track?.label ?: raceResults.trackName,
            racesForSelectedTrack = track?.races?.map { RaceMtpData.fromRace(it, "R") } ?: raceResults.racesForSelectedTrack,
            isVisible = true
        )
        raceResultsState = raceResultsState.copy(showResultDetails = true)

        // The previous poller is marked inactive before its reference is replaced by the new one.
        resultsPoller?.isActive = false
        // Each update from the poller goes to onResults, and registerPollingState ties the poller
        // to the given lifecycle owner.
        resultsPoller = raceResultsRepository.raceResultsPoller(brisCode, trackType, raceDate, raceNumber) { results ->
            onResults(results)
        }.also { it.registerPollingState(lifecycleOwner) }

        // The chart and video lookups run in separate coroutines so neither waits on the other.
        viewModelScope.launch {
            fetchResultCharts(brisCode, trackType, raceNumber, raceDate)
        }
        viewModelScope.launch {
            // Any failure of the stream lookup counts as no video.
            val hasVideo = try {
                videoRepository.getOfficialStreamData(brisCode, trackType, raceNumber, raceDate).hasStreams
            } catch (ex: Exception) {
                false
            }
            // Skipped when another race has been opened while the lookup ran.
            if (isCurrentRace(brisCode, trackType, raceNumber, raceDate)) raceResults = raceResults.copy(displayVideo = hasVideo)
        }
    }

    fun onRaceClickFromBottomSheet(brisCode: String, trackType: TrackType, raceNumber: Int, lifecycleOwner: LifecycleOwner) {
        raceResults = raceResults.copy(showBottomSheet = false)
        onRaceClick(brisCode, trackType, raceNumber, lifecycleOwner)
    }

    private fun onResults(results: RaceResults?) {
        // A null update keeps earlier results on screen and flags an error only when none were
        // shown yet. For example, a failed poll after a successful one leaves errorOccurred false.
        raceResults = if (results == null) {
            raceResults.copy(loading = false, errorOccurred = raceResults.raceResults == null)
        } else {
            raceResults.copy(
                loading = false,
                errorOccurred = false,
                raceResults = results,
                raceConditionsState = results.conditions?.let { RaceConditionsState(it) },
                trackName = results.trackName.ifEmpty { raceResults.trackName }
            )
        }
    }

    /**
     * A null product hides and disables the charts button. A thrown error does the same after
     * logging.
     */
    private suspend fun fetchResultCharts(brisCode: String, trackType: TrackType, raceNumber: Int, raceDate: String) {
        try {
            val product = ecommProductRepo.fetchResultsChartProduct(brisCode, trackType, raceNumber, raceDate)
            // The product of a race the user has already left is dropped instead of overwriting
            // the current race's buttons.
            if (!isCurrentRace(brisCode, trackType, raceNumber, raceDate)) return
            raceResults = raceResults.copy(showChartsButton = product != null, enableResultsChartsButton = product != null)
            // The stored product is the one onResultChartsClick later requests a PDF url for.
            _ecommProductState.value = _ecommProductState.value.copy(ecommProduct = product)
        } catch (ex: Exception) {
            eventManager.logError(ex, LogCategory.RACE_RESULTS)
            // The error is logged even for a race no longer shown, but that race's buttons are
            // left alone.
            if (!isCurrentRace(brisCode, trackType, raceNumber, raceDate)) return
            raceResults = raceResults.copy(showChartsButton = false, enableResultsChartsButton = false)
        }
    }

    /**
     * A race is the current one only when code, track type, number and date all equal those in
     * raceResults.
     */
    private fun isCurrentRace(brisCode: String, trackType: TrackType, raceNumber: Int, raceDate: String) =
        raceResults.brisCode == brisCode && raceResults.trackType == trackType &&
            raceResults.raceNumber == raceNumber && raceResults.selectedDate == raceDate

    /**
     * The title opens the sheet with the other races of the selected track.
     */
    fun onTitleClicked() {
        raceResults = raceResults.copy(showBottomSheet = true)
    }

    /**
     * Closes the sheet first, then the details; from the list it leaves the screen.
     */
    fun onBackClick() {
        // Back is handled in layers: an open sheet closes first, then open details, and only from
        // the plain list does back leave the screen.
        when {
            raceResults.showBottomSheet -> raceResults = raceResults.copy(showBottomSheet = false)
            raceResultsState.showResultDetails -> {
                // The poller stops with the details and its reference is dropped, so the next
                // onRaceClick starts with none.
                resultsPoller?.isActive = false
                resultsPoller = null
                // The details state is hidden rather than cleared.
                raceResults = raceResults.copy(isVisible = false)
                raceResultsState = raceResultsState.copy(showResultDetails = false)
            }
            else -> _onBackAction.value = true
        }
    }

    fun onWatchVideoClicked() {
        // Without a signed-in user, login is requested and no stream is fetched.
        if (!userRepository.isAuthorized()) {
            _watchVideoState.value = _watchVideoState.value.copy(launchVideo = Event(false), launchLogin = true)
            return
        }
        // The state is captured before launching so the stream requested is the one for the race
        // shown at the click.
        val state = raceResults
        viewModelScope.launch {
            try {
                val stream = videoRepository.getOfficialStreamData(state.brisCode, state.trackType, state.raceNumber, state.selectedDate)
                // Event(true) asks the screen to open the video dialog once, with this url, stream
                // type and track name.
                _watchVideoState.value = _watchVideoState.value.copy(
                    videoData = VideoDialogData(stream.streamUrl, stream.streamType, state.trackName),
                    launchVideo = Event(true),
                    launchLogin = false
                )
            } catch (ex: Exception) {
                eventManager.logError(ex, LogCategory.RACE_RESULTS)
                // A failed stream lookup shows the general error in the snackbar.
                showSnackBar(R.string.general_error_message)
            }
        }
    }

    fun onVideoClose() {
        // Clears the video data and the launch event when the dialog closes.
        _watchVideoState.value = _watchVideoState.value.copy(videoData = null, launchVideo = Event(false))
    }

    fun dismissWatchVideoLogin() {
        _watchVideoState.value = _watchVideoState.value.copy(launchLogin = false)
    }

    /**
     * The launcher serves both the product view and the video login.
     */
    fun onLoginActivityClosed() {
        _watchVideoState.value = _watchVideoState.value.copy(launchLogin = false)
        _ecommProductState.value = _ecommProductState.value.copy(showProduct = false)
    }

    fun onRaceResultsLoginClosed() {
        _launchLoginState.value = Event(false)
    }

    fun onResultChartsClick() {
        // Without a signed-in user, login is requested instead of a chart.
        if (!userRepository.isAuthorized()) {
            _launchLoginState.value = Event(true)
            return
        }
        val state = raceResults
        // With no product for the current race the click does nothing, and the loading flag is
        // never raised.
        val product = _ecommProductState.value.ecommProduct ?: return
        // Raised before the coroutine and lowered after it on both success and failure.
        raceResults = raceResults.copy(loadingResultsCharts = true)
        viewModelScope.launch {
            try {
                // The PDF url is requested with the track type's code and the race's ISO date as
                // captured at the click.
                val url = ecommProductRepo.getProductPDFUrl(product, state.trackType.code, state.selectedDate, state.brisCode)
                _ecommProductState.value = _ecommProductState.value.copy(showProduct = true, url = url, productError = null)
            } catch (ex: Exception) {
                eventManager.logError(ex, LogCategory.RACE_RESULTS)
                // On failure the product view stays closed and the error is kept with its message,
                // which the snackbar also shows.
                _ecommProductState.value = _ecommProductState.value.copy(showProduct = false, productError = EcommProductError(ex, R.string.chart_results_error_message))
                showSnackBar(R.string.chart_results_error_message)
            }
            raceResults = raceResults.copy(loadingResultsCharts = false)
        }
    }

    fun showSnackBar(message: Int) {
        // Shows the given string resource. A message shown while another is visible replaces it.
        snackBarState = snackBarState.copy(message = message, isVisible = true)
    }

    fun onSnackbarDismissed(result: SnackbarResult) {
        // The dismissal result is not used: any way of closing hides the snackbar.
        snackBarState = snackBarState.copy(isVisible = false)
    }
}
