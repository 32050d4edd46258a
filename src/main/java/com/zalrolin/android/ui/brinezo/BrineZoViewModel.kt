/*
 * Drives a screen of saved favorites (runners, jockeys and trainers) and the overlays opened from
 * it: a search bar, a comment editor, a remove dialog, a see-all races list, person stats, runner
 * past-performance pages and a replay video dialog. Each overlay keeps its own Compose snapshot
 * state, and user handlers replace that state with copies. onViewInitialized must run first. It
 * picks the tab, then either fetches favorites directly or waits for a running "Favorites"
 * WorkManager job, and only after that does collectFavorites start polling and the long-lived
 * collectors. The _selectedTab flow feeds the item collector, one shared runningJob holds the
 * current stats load, and savedStateHandle keys carry one-shot inputs that are cleared once used.
 */
package com.zalrolin.android.ui.brinezo

import analytics.AnalyticsEvent
import analytics.EventManager
import analytics.LogCategory
import android.app.Application
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.SortOrder
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.exceptions.HandicappingException
import com.zalrolin.android.exceptions.JwtExpiredException
import com.zalrolin.android.exceptions.BrineZoException
import com.zalrolin.android.features.video.StreamType
import com.zalrolin.android.features.video.VideoDialogData
import com.zalrolin.android.utilities.LifecyclePoller
import app.state.AlertDialogState
import app.state.SnackbarState
import app.util.empty
import app.util.DateUtils.formatDate
import app.util.WorkInfoUtils.hasIncompleteProgress
import app.util.WorkInfoUtils.isWorkerJwtExpired
import app.util.DateUtils.parseIsoDate
import app.favorites.FavoriteItemRace
import app.favorites.FavoriteItemWithRaces
import app.favorites.FavoritePerson
import app.favorites.FavoriteRunner
import app.favorites.StableAlertType
import app.favorites.sortByRaceKeys
import app.favorites.sortFavorites
import app.items.PastPerformanceRaceData
import rk.JockeyTrainerStatsScreenState
import rk.StatsTabs
import rk.PpsReplaysScreenState
import rk.RunnerType
import rk.RunnerSubTab
import app.repositories.FavoritesRepository
import app.repositories.SearchRepository
import app.repositories.StatsRepository
import app.repositories.UserRepository
import app.repositories.VideoRepository
import search.SearchBarController
import search.SearchBarState
import app.settings.DataStoreManager
import app.settings.PreferenceKeys
import app.state2.ReplayVideoState
import app.state2.SearchResultsState
import app.state2.BrineZoDialogState
import app.state2.BrineZoEditScreenState
import app.state2.BrineZoInfoScreenState
import app.state2.BrineZoResultStatus
import app.state2.BrineZoSeeAllState
import app.state2.BrineZoTab
import app.state2.BrineZoUIState
import app.ui.common.CdiTabRowState
import forms.InputState
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements SearchBarController, so closeSearchBar and setSearchText plug into that interface's
 * default search handling. The instance itself is passed to FavoriteItemsFlatMapper,
 * StateUpdateCollector, FavoriteEntitiesCollector and the header action functions, which is why
 * several repositories and helpers here are internal rather than private.
 */
class BrineZoViewModel(
    app: Application,
    internal val trackRepo: TrackRepository,
    private val userRepo: UserRepository,
    internal val favoritesRepo: FavoritesRepository,
    internal val searchRepo: SearchRepository,
    internal val statsRepo: StatsRepository,
    internal val eventManager: EventManager,
    internal val dataStoreManager: DataStoreManager,
    private val videoRepo: VideoRepository,
    private val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(app), SearchBarController {

    /**
     * Holds the latest stats load started by addFavoritePersonItem or
     * handleRunnerItemHeaderAction. Starting a new load overwrites this reference without
     * cancelling the old job; only exitPageState and clearSortFilterState cancel it.
     */
    private var runningJob: Job? = null

    /**
     * Kept so collectFavoriteItems can cancel the previous collector first, which stops repeated
     * collectFavorites calls from stacking duplicate collectors.
     */
    private var favoriteItemsJob: Job? = null

    /**
     * Same role as favoriteItemsJob, but for the favorite races collector started in
     * collectFavoriteEntities.
     */
    private var favoriteEntitiesJob: Job? = null

    /**
     * Source flow for collectFavoriteItems: every new value re-runs the item mapping for that tab
     * through transformLatest. selectFavoriteTab and onViewInitialized keep it in step with
     * uiState's tab row, and isRedDotVisibleForType compares against it.
     */
    private val _selectedTab = MutableStateFlow(BrineZoTab(StableAlertType.RUNNER))

    /**
     * Starts in the loading state, so the screen shows loading until onViewInitialized or a
     * collector replaces it.
     */
    var uiState: BrineZoUIState by mutableStateOf(BrineZoUIState(loading = true))
        internal set

    override var searchTextFlow = MutableStateFlow(String.empty())
        private set

    var listState: SearchResultsState by mutableStateOf(SearchResultsState())
        internal set

    var sortFilterState: JockeyTrainerStatsScreenState by mutableStateOf(JockeyTrainerStatsScreenState())
        internal set

    var pageState: PpsReplaysScreenState by mutableStateOf(PpsReplaysScreenState())
        internal set

    private val _replayState = MutableStateFlow(ReplayVideoState())

    val replayState = _replayState

    /**
     * Search input is capped at 25 characters by the shared search bar state.
     */
    override var state: SearchBarState by mutableStateOf(SearchBarState(maxLength = 25))

    override fun setSearchText(text: String) = updateSearchText(text)

    /**
     * Lazy, so the poller is created by the repository only on the first startPolling call and the
     * same instance is reused afterwards.
     */
    private val poller: LifecyclePoller by lazy { trackRepo.createPoller() }

    var brineZoState: BrineZoInfoScreenState by mutableStateOf(BrineZoInfoScreenState())
        internal set

    var favoriteItemState: BrineZoEditScreenState by mutableStateOf(BrineZoEditScreenState())
        private set

    var actionState: BrineZoSeeAllState by mutableStateOf(BrineZoSeeAllState())
        internal set

    var removeDialogState: BrineZoDialogState by mutableStateOf(BrineZoDialogState())
        private set

    var snackBarState: SnackbarState by mutableStateOf(SnackbarState())
        internal set

    /**
     * Watches login changes for the life of the ViewModel. It skips repeated equal values and, on
     * logout, empties both favorites lists. It reads userRepo.isLoggedIn() at that moment rather
     * than the emitted value.
     */
    init {
        viewModelScope.launch {
            userRepo.loginState.asFlow().distinctUntilChanged().collectLatest {
                if (!isUserLoggedIn) {
                    uiState = uiState.copy(
                        activeFavoriteItems = emptyList(),
                        nonActiveFavoriteItems = emptyList()
                    )
                }
            }
        }
    }

    val isUserLoggedIn: Boolean
        get() = userRepo.isLoggedIn()

    /**
     * The analytics event is logged before any guard, so it is recorded even when the tap is
     * ignored. The replay is requested only for a logged-in user with a non-blank track code and
     * race date and a race number of at least 1; otherwise a "replay not available" snackbar is
     * shown.
     */
    fun onVideoReplayClicked(pp: PastPerformanceRaceData, runnerName: String) {
        eventManager.log(AnalyticsEvent.VideoReplayStream(source = "stable_pps_replays"))
        // Ignores taps while a replay is already showing or still loading, which prevents two
        // concurrent stream requests.
        if (_replayState.value.isVisible || _replayState.value.isLoading) return
        if (!isUserLoggedIn) return
        if (pp.ppBrisCode.isNotBlank() && pp.ppRaceDate.isNotBlank() && pp.ppRaceNumber >= 1) {
            viewModelScope.launch {
                // Marks loading before the network call so further taps hit the guard above until
                // this request finishes.
                _replayState.value = _replayState.value.copy(isLoading = true)
                val replayStream = videoRepo.getStream(
                    brisCode = pp.ppBrisCode,
                    trackType = pp.ppTrackType,
                    raceNumber = pp.ppRaceNumber,
                    raceDate = pp.ppRaceDate
                )
                // If the ISO date parses, the dialog subtitle becomes track, " - " and the date in
                // "MMMM dd, yyyy" form; if it doesn't parse, the subtitle is just the track.
                val date = parseIsoDate(pp.ppRaceDate)
                val formattedDate =
                    if (date != null) formatDate(date, "MMMM dd, yyyy") else null
                val updatedDate =
                    if (formattedDate != null) pp.ppTrack + " - " + formattedDate else pp.ppTrack
                // Header is null for a blank runner name. Otherwise it is the runner name, with "
                // - " and the comments appended when pp.comments is non-null.
                val header = if (runnerName.isBlank()) null else {
                    if (pp.comments != null) "$runnerName - ${pp.comments}" else runnerName
                }
                // A blank stream URL counts as no replay: the snackbar is shown and the dialog
                // stays hidden, with loading cleared either way.
                _replayState.value = if (replayStream.streamUrl.isBlank()) {
                    snackBarState = snackBarState.copy(
                        message = R.string.replay_not_available, isVisible = true
                    )
                    _replayState.value.copy(isVisible = false, videoData = null, isLoading = false)
                } else {
                    _replayState.value.copy(
                        isVisible = true,
                        videoData = VideoDialogData(
                            replayStream.streamUrl,
                            StreamType.REPLAY,
                            updatedDate,
                            header
                        ),
                        isLoading = false
                    )
                }
            }
            // Returns so the invalid-data snackbar below runs only when the race fields failed
            // validation, not after a launched request.
            return
        }
        snackBarState = snackBarState.copy(message = R.string.replay_not_available, isVisible = true)
    }

    /**
     * Close the replay video dialog.
     */
    fun onReplayDialogDismissed() {
        _replayState.value = _replayState.value.copy(isVisible = false, videoData = null)
    }

    /**
     * Closes every visible overlay in one call rather than only the topmost one. The search bar
     * goes through the overridden closeSearchBar, which also clears search results, and any
     * visible snackbar is hidden as well.
     */
    fun onBackClick() {
        if (favoriteItemState.isVisible) {
            resetFavoriteItemState()
        }
        if (actionState.isVisible) {
            resetActionState()
        }
        if (state.isVisible) {
            closeSearchBar()
        }
        if (sortFilterState.isVisible) {
            clearSortFilterState()
        }
        if (pageState.isVisible) {
            exitPageState()
        }
        snackBarState = snackBarState.copy(isVisible = false)
    }

    /**
     * Handle the snackbar being dismissed.
     */
    fun onSnackbarDismissed(result: SnackbarResult) {
        snackBarState = snackBarState.copy(isVisible = false)
    }

    /**
     * Scroll to a favorite item.
     *
     * @param id The ID of the favorite item to scroll to.
     */
    fun scrollToItem(id: Long) {
        // Converts a favorite id into a list row index. Example: with 3 active items, a match at
        // active position 1 gives row 2. With no active match, offset is 3 + 2 = 5, so a
        // non-active item at position 0 gives row 6. With no active items at all, non-active
        // position 0 gives row 1.
        var offset = 0
        var index: Int? = null
        if (uiState.activeFavoriteItems.isNotEmpty()) {
            // the races section is followed by two extra rows before the plain items
            offset = uiState.activeFavoriteItems.size + 2
            val item = uiState.activeFavoriteItems.firstOrNull { it.favoriteItem.id == id }
            index = if (item != null) uiState.activeFavoriteItems.indexOf(item) + 1 else null
        }
        // Non-active items are searched only when the id wasn't found among active items.
        if (index == null && uiState.nonActiveFavoriteItems.isNotEmpty()) {
            val start = offset + 1
            val item = uiState.nonActiveFavoriteItems.firstOrNull { it.id == id }
            index = if (item != null) uiState.nonActiveFavoriteItems.indexOf(item) + start else null
        }
        // An unknown id leaves state untouched. A found id hides the search bar directly, without
        // clearing search results, and hands the row index to the UI.
        if (index != null) {
            state = state.copy(isVisible = false)
            uiState = uiState.copy(scrollToItem = index)
        }
    }

    /**
     * Add a comment to a stable item id.
     *
     * @param item The item to add the comment onto.
     * @param comment The comment to add.
     */
    fun addCommentToFavorite(item: IFavoriteItem, comment: String) {
        // Only opens the comment editor with the current comment prefilled; nothing is sent until
        // onSaveClick.
        eventManager.log(AnalyticsEvent.BrineZoEdit(stableItemType = uiState.selectedTab.type))
        clearSnackBarIfShown()
        favoriteItemState = favoriteItemState.copy(
            isVisible = true,
            item = item,
            comment = InputState(initialValue = comment)
        )
    }

    /**
     * Clear out the stable alerts info screen state if there is any.
     */
    fun clearBrineZo() {
        brineZoState = brineZoState.copy(showInfoScreen = false)
    }

    /**
     * Handle the ui state for a clicked favorite item depending on
     * the type being viewed.
     *
     * @param favoriteItem The clicked item.
     * @param wasJockeyClicked Whether a jockey was clicked.
     */
    fun handleFavoriteItemClick(favoriteItem: IFavoriteItem, wasJockeyClicked: Boolean) {
        // Dispatches on the selected tab: jockey and trainer items open the person stats view,
        // runner items open the past-performance page. The item must match that tab's type for the
        // cast to succeed.
        when (uiState.selectedTab.type) {
            StableAlertType.JOCKEY, StableAlertType.TRAINER -> {
                addFavoritePersonItem(favoriteItem as FavoritePerson, wasJockeyClicked)
            }

            StableAlertType.RUNNER -> {
                handleRunnerItemHeaderAction(favoriteItem as FavoriteRunner)
            }
            else -> {}
        }
    }

    /**
     * Leave the search focus and clear the query of a visible search bar.
     */
    fun handleSearchBarBack() {
        // Only acts while the search field has auto focus: the first back press drops focus and
        // also empties the text if the bar is visible.
        if (state.autoFocusSearchBar) {
            state = state.copy(autoFocusSearchBar = false)
            if (state.isVisible) {
                state = state.copy(searchText = String.empty())
            }
        }
    }

    /**
     * Opens the confirm dialog and stores the item in it, so confirmRemoveFavorite later gets that
     * same item. A blank display name falls back to "From Stable" in the title.
     */
    fun requestRemoveFavorite(item: IFavoriteItem) {
        eventManager.log(AnalyticsEvent.BrineZoRemove(stableItemType = uiState.selectedTab.type))
        removeDialogState = removeDialogState.copy(
            isVisible = true,
            titleString = getApp().getString(
                R.string.stable_alerts_remove_dialog_title,
                (if (item.displayName.isNotBlank()) item.displayName else "From Stable")
            ),
            text = R.string.stable_alerts_remove_dialog_message,
            item = item,
            positiveButtonText = R.string.stable_alerts_actions_remove,
            negativeButtonText = R.string.cancel
        )
    }

    /**
     * Programmatically navigate to the
     * page tab specified.
     *
     * @param tab The tab selected.
     */
    fun selectPageTab(tab: RunnerType) {
        //If the index is different then change it
        if (tab != pageState.tabRowState.selectedTab) {
            // Stores the tab's ordinal as the index, so RunnerType's declaration order must match
            // the order of the page tabs.
            pageState = pageState.copy(
                tabRowState = pageState.tabRowState.copy(selectedTabIndex = tab.ordinal)
            )
        }
    }

    /**
     * Programmatically navigate to the
     * sub tab for a runner past performance/replays specified.
     *
     * @param index The index in the array of tabs,
     * starting from the left, to select.
     */
    fun selectSortTab(index: Int) {
        // Changes the sub tab only when the index differs from the current runner tab's ordinal.
        // The analytics event is logged either way and reads runnerTab after the update.
        if (index != pageState.runnerTab.ordinal) {
            clearSnackBarIfShown()
            pageState = pageState.copy(
                subTabRowState = pageState.subTabRowState.copy(selectedTabIndex = index),
            )
        }
        //log analytics event
        eventManager.log(
            AnalyticsEvent.HandicappingTab(
                source = "stable_pps_replays",
                tabName = getApp().getString(pageState.runnerTab.titleRes)
            )
        )
    }

    /**
     * Collapse/Expand stable alerts card filter categories.
     */
    fun toggleFilterVisibility() {
        uiState = uiState.copy(collapseActiveItemsGroup = !uiState.collapseActiveItemsGroup)
    }

    /**
     * Save the edited favorite item.
     */
    fun onSaveClick() {
        // Needs an item in the edit state; a missing item or a blank summary in addFavoriteItem
        // raises BrineZoException. On success the editor is reset. Only BrineZoException is
        // handled here, so any other exception goes to viewModelScope.
        viewModelScope.launch {
            try {
                clearSnackBarIfShown()
                val item = favoriteItemState.item
                    ?: throw BrineZoException("Missing required data for API call!")
                addFavoriteItem(item)
                resetFavoriteItemState()
            } catch (ex: BrineZoException) {
                eventManager.logException(ex)
                // A network error empties both lists and leaves the editor in a loading state,
                // while other errors show a snackbar naming the tab type in its singular,
                // lowercased form.
                if (ex.isNetworkError()) {
                    uiState = uiState.copy(
                        activeFavoriteItems = emptyList(),
                        nonActiveFavoriteItems = emptyList()
                    )
                    favoriteItemState = favoriteItemState.copy(loading = true)
                } else {
                    snackBarState = snackBarState.copy(
                        messageText = getApp().getString(
                            R.string.stable_alerts_update_item_error_msg,
                            getApp().resources.getQuantityString(uiState.selectedTab.type.labelResId, 1)
                                .lowercase()
                        ),
                        isVisible = true
                    )
                }
            }
        }
    }

    /**
     * Clear out the search views and results.
     */
    fun resetSearchState() {
        // Also drops any pending scroll target so an old search selection doesn't scroll again.
        uiState = uiState.copy(scrollToItem = null)
        listState = listState.copy(favoriteItemSearchResults = emptyList())
        hideSearchBar()
    }

    /**
     * Show the search bar.
     */
    fun showSearchBar() {
        // The placeholder follows _selectedTab. Jockey and trainer tabs insert the lowercased
        // plural label (quantity 2); the runner tab has its own fixed text. The analytics event
        // uses uiState's tab instead.
        val currentBarState = state
        val selectedTab = _selectedTab.value.type
        val placeholderText = when (selectedTab) {
            StableAlertType.JOCKEY, StableAlertType.TRAINER -> getApp().getString(
                R.string.stable_alerts_search_jockeys_trainers_placeholder,
                getApp().resources.getQuantityString(selectedTab.labelResId, 2)
                    .lowercase()
            )
            StableAlertType.RUNNER -> getApp().getString(R.string.stable_alerts_search_runners_placeholder)
        }
        state = currentBarState.copy(
            isVisible = true,
            placeHolderText = placeholderText,
        )
        eventManager.log(AnalyticsEvent.BrineZoSearch(stableItemType = uiState.selectedTab.type))
    }

    /**
     * Hide the search bar.
     */
    fun hideSearchBar() {
        // Calls the interface's default closeSearchBar directly, then clears results, which has
        // the same effect as the override below.
        super.closeSearchBar()
        clearSearchResults()
    }

    /**
     * Handle what happens when the back button is pushed
     * on the search bar.
     */
    override fun closeSearchBar() {
        // Overrides the interface default so that closing the bar through the controller also
        // empties the search results.
        super.closeSearchBar()
        clearSearchResults()
    }

    /**
     * Set the sort direction of the list of alerts.
     */
    fun toggleSortOrder() {
        eventManager.log(AnalyticsEvent.BrineZoSort(stableItemType = uiState.selectedTab.type))
        // Flips between ascending and descending. Only the non-active list is re-sorted now;
        // filterFavoriteItems applies the stored order to person lists later.
        val sortOrder = if (uiState.manageStableSortType == SortOrder.ASC) SortOrder.DESC else SortOrder.ASC
        uiState = uiState.copy(
            nonActiveFavoriteItems = uiState.nonActiveFavoriteItems.sortFavorites(sortOrder),
            manageStableSortType = sortOrder
        )
    }

    /**
     * Set the tab for stable page tabs list.
     *
     * @param tab The stable alerts tab selected.
     */
    fun selectFavoriteTab(tab: BrineZoTab) {
        eventManager.log(AnalyticsEvent.BrineZoStats(stableItemType = tab.type))
        // Tabs are compared by ordinal, so re-selecting the current tab changes nothing but still
        // logs analytics. On a change, loading is shown first and then _selectedTab is updated,
        // which makes the item collector re-map for the new tab.
        if (tab.type.ordinal != uiState.selectedTab.type.ordinal) {
            uiState = uiState.copy(
                loading = true,
                tabRowState = uiState.tabRowState.copy(
                    selectedTabIndex = tab.type.ordinal
                )
            )
            _selectedTab.value = tab
        }
    }

    /**
     * Set the tab for jockeys/trainers search tabs list.
     *
     * @param tab The jockeys/trainers tab selected.
     */
    fun selectSearchTab(tab: StatsTabs) {
        // Stores the tab's ordinal as its index, so StatsTabs order must match the stats tab row.
        if (tab != sortFilterState.statsTab) {
            sortFilterState = sortFilterState.copy(
                tabRowState = sortFilterState.tabRowState.copy(selectedTabIndex = tab.ordinal)
            )
        }
    }

    /**
     * determine if the decision dialog for
     * remove favorite item entries should be acted
     * on or shown.
     *
     * @param action The button pressed.
     * @param item The favorite to remove.
     */
    fun confirmRemoveFavorite(
        action: AlertDialogState.Companion.DialogButton, item: IFavoriteItem
    ) {
        // The dialog closes for every button, but removal runs only for POSITIVE. It runs
        // asynchronously, and a BrineZoException is only logged, with no message shown to the
        // user.
        removeDialogState = removeDialogState.copy(isVisible = false)
        if (action == AlertDialogState.Companion.DialogButton.POSITIVE) {
            viewModelScope.launch {
                try {
                    favoritesRepo.removeFavoriteItem(item)
                } catch (ex: BrineZoException) {
                    eventManager.logError(ex, LogCategory.STABLE_ALERTS)
                }
            }
        }
    }

    /**
     * Show all races of a favorite.
     */
    fun addRacesToFavorites(races: List<FavoriteItemRace>, displayName: String) {
        // The analytics type comes from the first race, so callers must pass at least one race.
        eventManager.log(AnalyticsEvent.BrineZoSeeAll(stableItemType = races[0].type))
        clearSnackBarIfShown()
        actionState = actionState.copy(isVisible = true, displayName = displayName, races = races)
    }

    /**
     * Search the favorites of the selected type.
     *
     * @param searchString The text to search.
     */
    fun searchFavorites(searchString: String) {
        // Searches only while the bar is visible and the selected tab allows search. Each call
        // launches its own request, and each result replaces the list when it arrives.
        if (state.isVisible && uiState.selectedTab.searchEnabled) {
            viewModelScope.launch {
                val results = searchRepo.search(searchString, uiState.selectedTab.type)
                listState = listState.copy(favoriteItemSearchResults = results)
            }
        }
    }

    /**
     * Clear out the search results.
     */
    fun clearSearchResults() {
        listState = listState.copy(favoriteItemSearchResults = emptyList(), noSearchResultsInfo = null)
    }

    /**
     * Load the stable data once the view is ready.
     */
    suspend fun onViewInitialized(lifecycleOwner: LifecycleOwner) {
        // Does nothing for logged-out users. The tab row is rebuilt from every StableAlertType
        // value, so tab index equals enum ordinal. A tab ordinal saved under "favoriteTypeOrdinal"
        // wins over the current index and is then cleared, so it is applied only once.
        if (!isUserLoggedIn) return
        val selectedIndex =
            savedStateHandle.get<Int>("favoriteTypeOrdinal") ?: uiState.tabRowState.selectedTabIndex
        uiState = uiState.copy(
            loading = true,
            tabRowState = CdiTabRowState(
                tabs = StableAlertType.values().map { BrineZoTab(it) },
                selectedTabIndex = selectedIndex
            )
        )
        // Keeps _selectedTab aligned with the rebuilt tab row before any collector reads it.
        _selectedTab.value = uiState.selectedTab
        savedStateHandle.set<Int>("favoriteTypeOrdinal", null)
        // An expired-token error from either load path is logged here rather than crashing. In the
        // worker path this call keeps suspending, because a LiveData flow never completes by
        // itself.
        try {
            loadStableData(lifecycleOwner)
        } catch (ex: JwtExpiredException) {
            eventManager.logError(ex, LogCategory.STABLE_ALERTS)
        }
    }

    /**
     * Check that the stable alerts snackbar is shown and
     * clear it out if it is.
     */
    internal fun clearSnackBarIfShown() {
        if (snackBarState.isVisible) {
            snackBarState = snackBarState.copy(isVisible = false)
        }
    }

    /**
     * Reset the favorite item edit state.
     */
    private fun resetFavoriteItemState() {
        // Also clears the editor's loading flag, which the worker flow or a failed save may have
        // left set.
        favoriteItemState = favoriteItemState.copy(
            isVisible = false,
            item = null,
            loading = false,
            comment = InputState(initialValue = String.empty())
        )
    }

    /**
     * Reset the stable alerts action state.
     */
    private fun resetActionState() {
        actionState = actionState.copy(
            isVisible = false, displayName = String.empty(), races = emptyList()
        )
    }

    /**
     * Reset the stable alerts page state.
     */
    private fun exitPageState() {
        // Cancels the shared runningJob, which may also be a person stats load.
        runningJob?.cancel()
        clearSnackBarIfShown()
        pageState = pageState.copy(
            isVisible = false,
            runnerName = String.empty(),
            thoroughbredStats = null
        )
    }

    /**
     * Clear all fields of the model.
     */
    private fun clearSortFilterState() {
        // Cancels the shared stats job and wipes every person stats field, so reopening starts
        // from a blank state.
        runningJob?.cancel()
        sortFilterState = sortFilterState.copy(
            isVisible = false,
            statsLoading = false,
            personDisplayName = String.empty(),
            personShortenedName = String.empty(),
            statsYear = String.empty(),
            keyStats = emptyList(),
            allStats = emptyList()
        )
    }

    /**
     * Start collecting favorites info from the server.
     */
    private suspend fun loadStableData(lifecycleOwner: LifecycleOwner) {
        // If a "Favorites" worker is running, the favorites are collected only after it finishes.
        // Otherwise both lists are fetched right away and collection starts at once. The editor's
        // loading flag is cleared only in the direct path here.
        when (val worker = getFavoritesWorker()) {
            null -> {
                fetchFavoriteItems()
                if (favoriteItemState.isVisible) {
                    favoriteItemState = favoriteItemState.copy(loading = false)
                }
                collectFavorites(lifecycleOwner)
            }
            else -> {
                collectFavoritesWorkerFlow(lifecycleOwner, worker.id)
            }
        }
    }

    /**
     * Scroll to the stable item id saved in the state handle, then clear it.
     */
    internal fun consumeStableItemId() {
        // A saved id of 0 is treated as no item but is still cleared, so the key is consumed once
        // in either case.
        val stableItemId = savedStateHandle.get<Long>("stableItemId")
        if (stableItemId != null) {
            if (stableItemId != 0L) scrollToItem(stableItemId)
            savedStateHandle.set<Long>("stableItemId", null)
        }
    }

    /**
     * Observe the worker for the progress and status of work being done.
     *
     * @param lifecycleOwner The [LifecycleOwner] to use.
     */
    private suspend fun collectFavoritesWorkerFlow(
        lifecycleOwner: LifecycleOwner, wfUuid: UUID
    ) {
        // Observes all work tagged "Favorites". collectLatest cancels the previous block when a
        // new list arrives, and loading, including the editor's when it is visible, follows
        // whether progress is incomplete.
        val workInfos = WorkManager.getInstance(getApp().applicationContext)
            .getWorkInfosByTagLiveData("Favorites")
        workInfos.asFlow().collectLatest { infos ->
            val isRunning = infos.hasIncompleteProgress()
            uiState = uiState.copy(loading = isRunning)
            if (favoriteItemState.isVisible) {
                favoriteItemState = favoriteItemState.copy(loading = isRunning)
            }
            if (!isRunning) {
                // The expired-token exception ends this collection and reaches onViewInitialized's
                // catch. Otherwise each finished emission calls collectFavorites, which replaces
                // earlier collectors instead of adding to them.
                if (infos.isWorkerJwtExpired(wfUuid)) {
                    throw JwtExpiredException(
                        "Work manager favorites calls failed, jwt is expired!"
                    )
                }
                collectFavorites(lifecycleOwner)
            }
        }
    }

    /**
     * Waits for the work query on the IO dispatcher and picks the first work in RUNNING state;
     * enqueued work doesn't match. Any failure yields null, which makes loadStableData fetch
     * directly.
     */
    private suspend fun getFavoritesWorker() = try {
        withContext(Dispatchers.IO) {
            WorkManager.getInstance(getApp().applicationContext).getWorkInfosByTag("Favorites").get()
        }.firstOrNull {
            it.state == WorkInfo.State.RUNNING
        }
    } catch (e: Exception) {
        null
    }

    /**
     * Start collecting favorites info from the server.
     */
    private suspend fun collectFavorites(lifecycleOwner: LifecycleOwner) {
        //handle adding a list of runners by batch ID
        val batchId = savedStateHandle.get<String>("batchId")
        // A batch id in the saved state is processed once, before polling and collecting start,
        // and then cleared. If addFavoriteRunners throws, the key stays set.
        if (!batchId.isNullOrBlank()) {
            addFavoriteRunners(batchId)
            savedStateHandle.set<String>("batchId", null)
        }
        startPolling(lifecycleOwner)
        collectFavoriteItems()
        collectFavoriteEntities()
    }

    /**
     * Removing the old error observers before observing again means repeated calls don't log each
     * error more than once. consume() returns a given error event only once.
     */
    private fun startPolling(lifecycleOwner: LifecycleOwner) {
        poller.apply {
            isActive = true
            registerPollingState(lifecycleOwner)
            getErrors().removeObservers(lifecycleOwner)
            getErrors().observe(lifecycleOwner) { errorEvent ->
                errorEvent.consume()?.let {
                    eventManager.logError(it, LogCategory.STABLE_ALERTS)
                }
            }
        }
    }

    /**
     * Fetch the favorite runners and persons in parallel.
     */
    private suspend fun fetchFavoriteItems() {
        // withContext returns only after both child launches finish. A failure in one, such as an
        // expired token, cancels the other and is rethrown to the caller.
        withContext(Dispatchers.IO) {
            launch { fetchFavoriteRunners() }
            launch { fetchFavoritePersons() }
        }
    }

    internal suspend fun fetchFavoritePersons() {
        try {
            favoritesRepo.fetchFavoritePersons()
        } catch (e: CdiNetworkException) {
            // An unauthorized response becomes JwtExpiredException for the callers to handle; any
            // other network error is only logged, and the fetch is skipped.
            if (e.isUnauthorized) throw JwtExpiredException("Jwt is expired!", e) else {
                eventManager.logError(e, LogCategory.STABLE_ALERTS)
            }
        }
    }

    /**
     * Fetch the favorite runners.
     */
    internal suspend fun fetchFavoriteRunners() {
        try {
            favoritesRepo.fetchFavoriteRunners()
        } catch (e: CdiNetworkException) {
            // Same rule as fetchFavoritePersons: unauthorized becomes an expired-token error,
            // other failures are logged and ignored.
            if (e.isUnauthorized) throw JwtExpiredException("Jwt is expired!", e) else {
                eventManager.logError(e, LogCategory.STABLE_ALERTS)
            }
        }
    }

    /**
     * Send the edited favorite with its comment to the api to be processed.
     */
    private suspend fun addFavoriteItem(item: IFavoriteItem) {
        // A blank summary is rejected before any API call, and the exception reaches onSaveClick's
        // catch block.
        if (item.summary.isBlank()) {
            throw BrineZoException("Missing required data for API call!")
        } else {
            favoritesRepo.updateFavoriteItem(
                item, favoriteItemState.comment.value
            )
        }
    }

    /**
     * Add a list of runners with the given batch id.
     *
     * @param batchId The list of runners' batch id.
     */
    private suspend fun addFavoriteRunners(batchId: String) {
        try {
            // Success shows the info screen with the success texts.
            favoritesRepo.addFavoriteRunners(batchId)
            //send success status event
            brineZoState = brineZoState.copy(
                showInfoScreen = true,
                title = getApp().getString(R.string.stable_alerts_batch_id_success_title),
                message = getApp().getString(R.string.stable_alerts_batch_id_success_msg),
                resultStatus = BrineZoResultStatus.RemoveAddItemSuccess
            )
        } catch (ex: BrineZoException) {
            //check for jwt issue
            if (ex.isNetworkError()) throw JwtExpiredException("Jwt is expired!", ex)
            // A network error is rethrown as an expired token before this point, so it skips both
            // this log and the error screen shown below.
            eventManager.logError(ex, LogCategory.STABLE_ALERTS)
            //send error status event
            brineZoState = brineZoState.copy(
                showInfoScreen = true,
                title = getApp().getString(R.string.stable_alerts_batch_id_error_title),
                message = getApp().getString(R.string.stable_alerts_batch_id_error_msg),
                resultStatus = BrineZoResultStatus.Error
            )
        }
    }

    /**
     * Collect favorite items of the selected tab into the list.
     */
    private fun collectFavoriteItems() {
        // transformLatest cancels the mapping for the previous tab when _selectedTab changes, so
        // only the latest tab's items reach the state collector.
        favoriteItemsJob?.cancel()
        favoriteItemsJob = viewModelScope.launch {
            _selectedTab.transformLatest { tab -> FavoriteItemsFlatMapper(this@BrineZoViewModel)(this, tab) }
                .collect { StateUpdateCollector(this@BrineZoViewModel)(it) }
        }
    }

    /**
     * Collect all favorite races.
     */
    private fun collectFavoriteEntities() {
        favoriteEntitiesJob?.cancel()
        // Collects every favorite race, whatever the selected tab; collectLatest drops an
        // unfinished pass when new race data arrives.
        favoriteEntitiesJob = viewModelScope.launch {
            favoritesRepo.getFavoriteRacesAsFlow().collectLatest { FavoriteEntitiesCollector(this@BrineZoViewModel)(it) }
        }
    }

    /**
     * Map the races to the favorite items.
     *
     * @param items The list of favorites.
     */
    internal fun mapRaceItems(items: List<FavoriteItemWithRaces>) =
        if (items[0].favoriteItem is FavoritePerson) items.sortByRaceKeys().map {
            // Person lists are ordered by race keys, and each item's races are sorted by raceKey;
            // runner lists are returned unchanged. The list must be non-empty, since items[0]
            // decides the branch.
            it.copy(races = it.races.sortedBy { i -> i.raceKey })
        } else items

    /**
     * Sort the favorite items depending on the sort order chosen.
     *
     * @param items The list of favorites.
     */
    internal fun filterFavoriteItems(items: List<IFavoriteItem>): List<IFavoriteItem> {
        // Only person lists get the stored sort order; runner lists keep their order. Like
        // mapRaceItems, it reads items[0], so the list must be non-empty.
        return if (items[0] is FavoritePerson) items.sortFavorites(uiState.manageStableSortType) else items
    }

    internal fun getApp(): Application = getApplication()

    /**
     * Tell user there is a favorite race that needs to
     * be dealt with.
     */
    internal suspend fun isRedDotVisibleForType(
        races: List<FavoriteItemRace>, searchString: String, selectedTab: StableAlertType
    ): Boolean {
        // Runner tabs never show the dot. For jockey or trainer, the dot shows only when a race of
        // that type exists, the stored viewed value differs from searchString, and that tab isn't
        // the one currently selected. Example: asking about JOCKEY while RUNNER is selected, with
        // a jockey race and a different stored value, gives true.
        if (selectedTab == StableAlertType.RUNNER) return false
        val storedValue = when (selectedTab) {
            StableAlertType.JOCKEY -> dataStoreManager.getStringAsFlow(PreferenceKeys.viewedStableJockeys).first()
            StableAlertType.TRAINER -> dataStoreManager.getStringAsFlow(PreferenceKeys.viewedStableTrainers).first()
            else -> null
        }
        val hasType = races.find { it.type == selectedTab } != null
        return (hasType && storedValue != searchString && _selectedTab.value.type != selectedTab)
    }

    /**
     * Process tapping a jockey or trainer in the list.
     *
     * @param item The favorite person to process.
     * @param isJockey Whether a jockey was tapped.
     */
    private fun addFavoritePersonItem(item: FavoritePerson, isJockey: Boolean) {
        // Opens the stats view on the key stats tab with loading shown before the request starts.
        // The launched job is stored in runningJob so that back navigation can cancel it.
        eventManager.log(AnalyticsEvent.BrineZoPersonDetails(item.itemType))
        sortFilterState = sortFilterState.copy(
            isVisible = true,
            tabRowState = sortFilterState.tabRowState.copy(
                selectedTabIndex = StatsTabs.KEY_STATS.ordinal
            ),
            statsLoading = true,
            personDisplayName = item.displayName,
            personShortenedName = item.lastName
        )
        runningJob = viewModelScope.launch {
            personItemHeaderActionJob(item, this@BrineZoViewModel)
        }
    }

    /**
     * Handle favorite runner item click.
     *
     * @param favoriteRunner The favorite runner clicked.
     */
    private fun handleRunnerItemHeaderAction(favoriteRunner: FavoriteRunner) {
        eventManager.log(AnalyticsEvent.BrineZoPpReplay(StableAlertType.RUNNER))
        // Resets the page to the horse tab and the past-performances sub tab, with all three stats
        // sections marked loading.
        pageState = pageState.copy(
            isVisible = true,
            horseStatsIsLoading = true,
            sireStatsIsLoading = true,
            damStatsIsLoading = true,
            runnerName = favoriteRunner.runnerName,
            subTabRowState = pageState.subTabRowState.copy(
                selectedTabIndex = RunnerSubTab.PAST_PERFORMANCES.ordinal
            ),
            tabRowState = pageState.tabRowState.copy(
                selectedTabIndex = RunnerType.HORSE.ordinal
            ),
        )
        runningJob = viewModelScope.launch {
            // A HandicappingException is logged and turned into null stats, so the horse section
            // still stops loading.
            val horse = try {
                statsRepo.fetchThoroughbredStats(favoriteRunner.id, favoriteRunner.runnerName)
            } catch (ex: HandicappingException) {
                eventManager.logError(ex, LogCategory.STABLE_ALERTS)
                null
            }
            pageState = pageState.copy(horseStatsIsLoading = false, thoroughbredStats = horse)
            // These two child launches run in parallel inside runningJob, so cancelling that job
            // also cancels both.
            launch {
                runnerItemHeaderActionFirst(horse, this@BrineZoViewModel)
            }
            launch {
                runnerItemHeaderActionSecond(horse, this@BrineZoViewModel)
            }
        }
    }
}
