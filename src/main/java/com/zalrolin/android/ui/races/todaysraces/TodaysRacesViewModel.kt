/*
 * Keeps the today's-races screen state as Compose state and replaces it with a new
 * TodaysRacesUiState copy whenever a repository, settings store or WorkManager source emits. The
 * init block starts separate coroutines in viewModelScope for login changes, sort order,
 * track-type tabs, today's tracks, favorites work progress and the indicator row. Each of them
 * reads the current state and writes back a copy, so uiStateHolder is the only state they share.
 * User actions change settings or the repository and log analytics events, while failed favorite
 * toggles are reported through a separate snackbar state.
 */
package com.zalrolin.android.ui.races.todaysraces

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.repositories.UserRepository
import app.settings.TodaysRacesSettings
import app.settings.TrackSortOrder
import app.settings.TrackSortSettings
import app.state.SnackbarState
import account.models.TrackEntry
import analytics.AnalyticsEvent
import analytics.EventManager
import analytics.LogCategory
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.sort
import com.zalrolin.android.data.models.RacesListItem
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.utilities.LifecyclePoller
import androidx.compose.material.SnackbarResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import com.zalrolin.android.ui.races.todaysraces.state.TodaysTracksTab
import com.zalrolin.android.ui.races.todaysraces.state.TodaysRacesUiState
import com.zalrolin.android.ui.races.todaysraces.state.allTracksTab
import kotlinx.coroutines.flow.filterNotNull

class TodaysRacesViewModel(
    app: Application,
    private val trackRepository: TrackRepository,
    private val userRepository: UserRepository,
    private val sortOrderStore: TrackSortSettings,
    private val eventManager: EventManager,
    private val todaysRacesSettings: TodaysRacesSettings
) : AndroidViewModel(app) {
    /**
     * Every writer calls state.copy on the latest value, so one collector's update keeps the
     * fields that other collectors have set.
     */
    private val uiStateHolder = mutableStateOf(TodaysRacesUiState())
    private val snackBarHolder = mutableStateOf(SnackbarState())
    /**
     * Lazy, so the poller is built only when enablePolling or registerLifecycle first touches it.
     */
    private val lifecyclePoller by lazy { trackRepository.buildPoller() }
    /**
     * Holds the running favorites collector so that a later call can cancel it rather than start a
     * second one.
     */
    private var favoritesWorkJob: Job? = null

    val state: TodaysRacesUiState get() = uiStateHolder.value

    private fun setUiState(uiState: TodaysRacesUiState) {
        uiStateHolder.value = uiState
    }

    private fun setSnackBarState(snackBar: SnackbarState) {
        snackBarHolder.value = snackBar
    }

    init {
        viewModelScope.launch {
            val loginState = userRepository.loggedInLiveData()
            var lastLoginState: Boolean? = null
            val distinctLoginState = MediatorLiveData<Boolean>()
            // Forwards only changes after the first login state; the initial value is not emitted.
            distinctLoginState.addSource(loginState) { loggedIn ->
                if (lastLoginState == null) {
                    lastLoginState = loggedIn
                }
                // If the emissions are true, true, false, the first true is only recorded, the
                // second equals it and is dropped, and false is forwarded.
                if (loggedIn != lastLoginState) {
                    lastLoginState = loggedIn
                    distinctLoginState.value = loggedIn
                }
            }
            // collectLatest cancels a handler that is still running when the login state flips
            // again.
            distinctLoginState.asFlow().collectLatest {
                onLoginStateChanged(it)
            }
        }

        viewModelScope.launch {
            // Null values are skipped, so the state keeps its last sort order until a real one
            // arrives.
            sortOrderStore.getSortOrderLiveData().asFlow().filterNotNull().collect { sortOrder ->
                setUiState(state.copy(sortOrder = sortOrder))
            }
        }

        // Each collector gets its own coroutine because collect suspends for as long as its flow
        // lives, so a second collector in the same coroutine would never start.
        viewModelScope.launch {
            collectTrackTypes()
        }

        viewModelScope.launch {
            loadTodaysTracks()
        }

        // Covers a user who is already logged in; later logins start this collector from
        // onLoginStateChanged.
        if (userRepository.isLoggedIn()) {
            collectFavoritesWorkInfo()
        }

        collectIndicatorKeyRowState()
    }

    private suspend fun loadTodaysTracks() {
        // The state stays loading until the first track list is emitted.
        setUiState(state.copy(isLoading = true))
        trackRepository.observeTodaysTracks().collectLatest {
            // The login flag is read again on each emission, so it follows the repository.
            setUiState(state.copy(isLoading = false, tracks = it, isLoggedIn = userRepository.isLoggedIn()))
        }
    }

    private suspend fun collectTrackTypes() {
        trackRepository.observeTrackTypes().collect { trackTypes: List<TrackType> ->
            val tabs = mutableListOf(allTracksTab())
                .apply { addAll(trackTypes.sort().map { TodaysTracksTab(it, it.displayName) }) }

                // If the types are [A, B] and B is selected, the tabs are [All, A, B] and the
                // index is 2; if B disappears, the All tab is selected at index 0.
                val selectedIndex = if (trackTypes.contains(state.selectedTrackType)) {
                    tabs.indexOfFirst { it.trackType == state.selectedTrackType }
                } else {
                    // Finds the All tab by equality with a freshly built allTracksTab().
                    tabs.indexOf(allTracksTab())
                }

            setUiState(
                state.copy(
                    tabRowState = state.tabRowState.copy(tabs = tabs, selectedTabIndex = selectedIndex),
                    showFilters = trackTypes.size > 1 && FeatureToggles.TRACK_FILTER.enabled
                )
            )
        }
    }

    private suspend fun onLoginStateChanged(loggedIn: Boolean) {
        // A login change always sends the selection back to the All tab.
        setUiState(
            state.copy(
                tabRowState = state.tabRowState.copy(
                    selectedTabIndex = state.tabRowState.tabs.indexOf(
                        allTracksTab()
                    )
                ),
                isLoggedIn = loggedIn
            )
        )

        // The refresh runs in its own coroutine so that the favorites check below is not held up,
        // and network failures are ignored.
        viewModelScope.launch {
            try {
                trackRepository.refreshTracks()
            } catch (e: CdiNetworkException) {
                // Intentionally left blank
            }
        }

        // Checks the repository rather than the loggedIn argument.
        if (userRepository.isLoggedIn()) {
            collectFavoritesWorkInfo()
        }
    }

    private fun collectFavoritesWorkInfo() {
        favoritesWorkJob?.cancel()
        favoritesWorkJob = viewModelScope.launch {
            val workManager = WorkManager.getInstance(getApplication<Application>().applicationContext)
            workManager.getWorkInfosByTagLiveData("Favorites").asFlow().collectLatest { workInfos ->
                when {
                    // No favorites work clears only the loading flag.
                    workInfos.isNullOrEmpty() -> {
                        setUiState(state.copy(isLoading = false))
                    }
                    else -> {
                        // Only the first RUNNING work item counts. A progress of 40 keeps
                        // isFavoritingTracks true, 100 clears it, a missing key reads as 0, and no
                        // running work clears it.
                        workInfos.firstOrNull { it.state == WorkInfo.State.RUNNING }
                            .let { workInfo ->
                                if (workInfo != null) {
                                    val progress = workInfo.progress.getInt("favoriteTrackProgress", 0)
                                    setUiState(state.copy(isFavoritingTracks = progress < 100))
                                } else {
                                    setUiState(state.copy(isFavoritingTracks = false))
                                }
                            }
                    }
                }
            }
        }
    }

    fun collectIndicatorKeyRowState() {
        viewModelScope.launch {
            // combine emits only after both sources have emitted. The row shows only when the
            // setting is on and the sort order is BY_MTP, and distinctUntilChanged skips repeated
            // pairs.
            todaysRacesSettings.indicatorKeyRowVisible
                .combine(sortOrderStore.getSortOrderLiveData().asFlow()) { visible, sortOrder ->
                    visible to sortOrder
                }
                .distinctUntilChanged()
                .collect { (visible, sortOrder) ->
                    setUiState(state.copy(indicatorKeyRowVisible = visible && sortOrder == TrackSortOrder.BY_MTP))
                }
        }
    }

    fun enablePolling() {
        lifecyclePoller.isActive = true
    }

    fun selectTab(tab: TodaysTracksTab) {
        // Reselecting the current tab changes nothing and logs no duplicate analytics event.
        if (state.tabRowState.selectedTab != tab) {
            setUiState(state.copy(tabRowState = state.tabRowState.copy(selectedTabIndex = state.tabRowState.tabs.indexOf(tab))))
            eventManager.logEvent(AnalyticsEvent.TodaysRacesTab(tab.title))
        }
    }

    fun onToggleFavoriteTrack(track: TrackEntry) {
        // Logged-out users are ignored without any feedback.
        if (!userRepository.isLoggedIn()) return
        viewModelScope.launch {
            var error = false
            try {
                trackRepository.toggleFavorite(track)
            } catch (e: Exception) {
                // Network failures are not logged, but like every other failure they still show
                // the snackbar.
                if (e !is CdiNetworkException) {
                    eventManager.logError(e, LogCategory.PROGRAM)
                }
                error = true
            }

            if (error) {
                // The message is added to a copy of the current snackbar state.
                setSnackBarState(getSnackBarState().copy(
                    message = R.string.favorite_track_error,
                    isVisible = true
                ))
            }
        }
    }

    /**
     * The list row's favorite toggle; the track is toggled from its current favorite state.
     */
    fun onToggleFavoriteTrack(item: RacesListItem) {
        onToggleFavoriteTrack(TrackEntry.TrackWithCurrentRace(item.track, item.isFavorite))
    }

    /**
     * Reloads today's tracks; network errors are ignored, as on a login change.
     */
    suspend fun refresh() {
        try {
            trackRepository.refreshTracks()
        } catch (e: CdiNetworkException) {
            // Intentionally left blank
        }
    }

    fun toggleSortOrder() {
        sortOrderStore.toggleSortOrder()
        // The sort order is read after the toggle, so the event records the new order.
        eventManager.logEvent(AnalyticsEvent.CurrentSortOrder(sortOrderStore.sortOrder))
    }

    fun registerLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecyclePoller.isActive = true
        lifecyclePoller.registerPollingState(lifecycleOwner)
        // Each error is consumed before it is logged, and only a non-null PollingException is
        // logged.
        lifecyclePoller.getErrors().observe(lifecycleOwner, Observer {
            (it.consume() as LifecyclePoller.PollingException?)?.let { error ->
                eventManager.logError(error, LogCategory.PROGRAM)
            }
        })
    }

    fun toggleIndicator() {
        viewModelScope.launch {
            // This only hides the row; the combined collector in collectIndicatorKeyRowState then
            // updates the state.
            todaysRacesSettings.setIndicatorKeyRowVisible(false)
        }
    }

    fun getSnackBarState(): SnackbarState {
        return snackBarHolder.value
    }

    fun onSnackbarDismissed(result: SnackbarResult) {
        // Every dismissal result hides the snackbar.
        setSnackBarState(getSnackBarState().copy(isVisible = false))
    }
}
