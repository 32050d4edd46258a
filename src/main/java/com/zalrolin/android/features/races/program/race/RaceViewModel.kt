/*
 * Drives a race program screen: it loads a race and its runners from the track repository, then
 * keeps a set of state flows (program views, runner list, wager bar, bet builder, angles, results,
 * picks, video, snackbar) in step with race conditions, the current wager, the user and saved
 * program settings. Collectors started in init react to these sources and write the derived state.
 * Most UI callbacks either write a setting or ask the wager repository to change the bet, and the
 * new value comes back through those collectors. Two lazily built pollers read the base race, so
 * onViewInitialized must store it before registering them. A separate visible race replaces the
 * base race in the runner list when a nonzero race offset is chosen through
 * onMultiRaceLegSelected.
 */
package com.zalrolin.android.features.races.program.race

import analytics.AnalyticsEvent
import analytics.EventManager
import analytics.LogCategory
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.ProgramSection
import com.zalrolin.android.data.enums.SortOrder
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.WagerErrors
import com.zalrolin.android.data.models.BrisPicksModel
import com.zalrolin.android.data.models.SyriMex
import com.zalrolin.android.data.models.PicksModel
import com.zalrolin.android.data.models.races.RaceConditions
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.exceptions.RaceResultsException
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.features.UIState
import com.zalrolin.android.features.races.handicapping.EcommProductError
import com.zalrolin.android.features.races.program.race.state.AngleItem
import com.zalrolin.android.features.races.program.race.state.AngleTypes
import com.zalrolin.android.features.races.program.race.state.AnglesState
import com.zalrolin.android.features.races.program.race.state.BetBuilderState
import com.zalrolin.android.features.races.program.race.state.CheckBoxHeader
import com.zalrolin.android.features.races.program.race.state.ColumnNames
import com.zalrolin.android.features.races.program.race.state.ProgramViewsState
import com.zalrolin.android.features.races.program.race.state.RunnerColumn
import com.zalrolin.android.features.races.program.race.state.RunnersListState
import com.zalrolin.android.features.races.program.race.state.WagerBarState
import com.zalrolin.android.features.races.program.race.state.removeSelection
import com.zalrolin.android.features.races.program.race.state.setSelection
import com.zalrolin.android.features.video.StreamType
import com.zalrolin.android.features.video.VideoDialogData
import com.zalrolin.android.utilities.LifecyclePoller
import app.races.details.BrinoLixNavState
import app.ecomm.ECommProductState
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import androidx.compose.material.SnackbarResult
import app.syrimex.PicksState
import app.repository.PageFetcher as RaceRepository
import app.race.Race
import app.race.RacecardColumn
import app.race.Runner
import app.race.resetRunners
import app.race.runnerNamesInRace
import app.race.hasAnyCommentary
import app.race.hasMultipleEntries
import app.race.toPostGroup
import app.race.pickRunners
import app.repositories.EcomProductRepo
import app.repositories.FavoritesRepository
import app.repositories.FundingRepository
import app.repositories.RaceResultsRepository
import app.repositories.UserRepository
import app.repositories.WagerRepository
import app.racing.results.RaceResultsDetailState
import app.settings.ProgramSettings
import app.state.SnackbarState
import app.util.Event
import app.util.empty
import app.util.parseOrDefault
import app.bet.BetModifier
import app.bet.BetType
import app.bet.ExoticBet
import app.bet.MultiRaceBet
import app.bet.SelectedRunner
import app.bet.TrackBet
import app.bet.Wager
import app.bet.findBoxModifier
import app.bet.indexOf
import app.bet.positionsAtBettingInterest
import app.wager.WagerType
import app.picks.WatchVideoState

/**
 * Several repositories and state flows are internal rather than private, so other code in the
 * module can reach them; this instance is passed to helpers such as RunnersPollHandler,
 * WagerCollector and the toggle collectors.
 */
class RaceViewModel(
    internal val trackRepo: TrackRepository,
    private val raceRepository: RaceRepository,
    internal val favoritesRepo: FavoritesRepository,
    internal val wagerRepo: WagerRepository,
    internal val userRepo: UserRepository,
    internal val fundingRepo: FundingRepository,
    internal val eventManager: EventManager,
    private val programSettings: ProgramSettings,
    private val raceResultsRepository: RaceResultsRepository,
    private val ecommProductRepo: EcomProductRepo
) : ViewModel() {

    /**
     * Built on first access from the base race and throws if none is stored yet. The first reads
     * come from onViewInitialized, after the race is stored, and from collectRaceConditions, which
     * only runs on a non-null base race.
     */
    private val entriesPoller: LifecyclePoller by lazy {
        val race = baseRaceStateFlow.value ?: throw IllegalStateException("Race not loaded. Can't create entries poller.")
        trackRepo.createEntriesPoller(race, RunnersPollHandler(this, race))
    }
    /**
     * Also built lazily from the base race. Creating it starts a fetch of the result chart product
     * in viewModelScope, and a lazy initializer runs only once, so that fetch happens once per
     * view model rather than on each poll.
     */
    private val resultsPoller: LifecyclePoller by lazy {
        val race = baseRaceStateFlow.value ?: throw IllegalStateException("Race not loaded. Can't create results poller.")
        viewModelScope.launch {
            fetchResultCharts(race.track, race.trackType, race.raceNumber, race.raceDate)
        }
        raceResultsRepository.raceResultsPoller(race.track, race.trackType, race.raceDate, race.raceNumber, ResultsStateUpdater(this))
    }

    /**
     * The race the screen was opened for, null until onViewInitialized loads it. The wager, angles
     * and race-conditions collectors and both pollers key off this race.
     */
    private val baseRaceStateFlow = MutableStateFlow<Race?>(null)
    /**
     * The race whose runners are listed. It differs from the base race only after
     * updateVisibleRaceState loads a nonzero offset, and it is the flow onViewInitialized hands
     * back to the screen.
     */
    private val visibleRaceStateFlow = MutableStateFlow(UIState<Race>(true))

    /**
     * Cleared by resetBrinoLix.
     */
    internal val _brinoLixNavState = MutableStateFlow(BrinoLixNavState())
    val brinoLixNavState = _brinoLixNavState.asStateFlow()

    /**
     * Holds availability flags (showComments, showTrends) separately from the user's selections
     * (selectComments, selectTrends). The runner list shows a feature only when both of its flags
     * are true.
     */
    internal val _programViewsState = MutableStateFlow(ProgramViewsState())
    val programViewsState = _programViewsState.asStateFlow()

    internal val _wagerBarState = MutableStateFlow(WagerBarState())
    val wagerBarState = _wagerBarState.asStateFlow()

    internal val _runnersListState = MutableStateFlow(RunnersListState())
    val runnersListState = _runnersListState.asStateFlow()

    internal val _betBuilderState = MutableStateFlow(BetBuilderState())
    val betBuilderState = _betBuilderState.asStateFlow()

    /**
     * Set by onPlaceWager and reset by onWagerResultDisplayed.
     */
    internal val _wagerSubmitState = MutableStateFlow(WagerSubmitState())
    val wagerSubmitState = _wagerSubmitState.asStateFlow()

    /**
     * Null until the first race conditions arrive, and while it is null isCommentsEnabled returns
     * false.
     */
    private val _raceConditionsState = MutableStateFlow<RaceConditions?>(null)
    val raceConditionsState = _raceConditionsState.asStateFlow()

    internal val _anglesState = MutableStateFlow(AnglesState())
    val anglesState = _anglesState.asStateFlow()

    internal val _resultsState = MutableStateFlow(RaceResultsDetailState())
    val resultsState = _resultsState.asStateFlow()

    private val _watchVideoState = MutableStateFlow(WatchVideoState())
    /**
     * Exposed as the mutable flow itself, not a read-only view; onActivityClosed, onVideoClose and
     * onWatchVideoClicked write through this public reference.
     */
    val watchVideoState: MutableStateFlow<WatchVideoState> = _watchVideoState

    private val _launchLoginState = MutableStateFlow(Event(false))
    /**
     * Also exposed as a mutable flow. onResultChartsClick raises the login request through the
     * Event wrapper, and onRaceResultsLoginClosed sets it back to false.
     */
    val launchLoginState: MutableStateFlow<Event<Boolean>> = _launchLoginState

    private val _ecommProductState = MutableStateFlow(ECommProductState())
    val ecommProductState = _ecommProductState.asStateFlow()

    /**
     * The state carries its own dismiss callback, so closing the snackbar routes back into
     * onSnackbarDismissed, which hides it.
     */
    private val _snackBarState = MutableStateFlow(SnackbarState(onSnackbarClosed = ::onSnackbarDismissed))
    val snackBarState = _snackBarState.asStateFlow()

    /**
     * Compose-observed picks state. Only code in this module can replace it, and onPicksClicked
     * marks a quick bet as submitting through it.
     */
    var picksState by mutableStateOf(PicksState())
        internal set

    // loads the picks of the visible race and tells whether any were found, once for both toggle collectors
    private val hasPicks: Flow<Boolean> =
        PicksStateMapFlow(combine(visibleRaceStateFlow, _runnersListState, _raceConditionsState, PicksInputsCombiner()::invoke), this)
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Each collector suspends while its source keeps emitting, so each one needs its own
     * coroutine. collectToggleButtonsState launches its own coroutines and is called directly. All
     * of them end when viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch { collectRaceConditions() }
        viewModelScope.launch { collectRunners() }
        viewModelScope.launch { collectWager() }
        viewModelScope.launch { collectAngles() }
        viewModelScope.launch { collectFavoriteRunners() }
        collectToggleButtonsState()
    }

    /**
     * Each new non-null base race switches to the flow from anglesFlowFor and cancels the previous
     * one. Equal consecutive results are dropped before they are stored.
     */
    private suspend fun collectAngles() {
        baseRaceStateFlow
            .filterNotNull()
            .flatMapLatest { anglesFlowFor(it, this) }
            .distinctUntilChanged()
            .collect { anglesState -> _anglesState.value = anglesState }
    }

    /**
     * Follows the observed user. For each user, favoriteRunnersFlowFor yields a pair: the first
     * part replaces the also-rans of the current results and the second replaces the runner list.
     * An empty part leaves its target untouched, so an empty list never clears existing runners or
     * also-rans.
     */
    private suspend fun collectFavoriteRunners() {
        userRepo.observeUser()
            .asFlow()
            .flatMapLatest { user -> favoriteRunnersFlowFor(user, this) }
            .collectLatest { (horses, favorites) ->
                if (horses.isNotEmpty()) {
                    // While no results are loaded, raceResults stays null and the also-rans are
                    // dropped.
                    _resultsState.value = _resultsState.value.copy(raceResults = resultsState.value.raceResults?.copy(alsoRans = horses))
                }

                if (favorites.isNotEmpty()) {
                    _runnersListState.value = _runnersListState.value.copy(runners = favorites)
                }
            }
    }

    /**
     * Returns the wager only if it matches the race's track, track type and race number. A wager
     * for another race, or a missing race or wager, gives null, which the rest of the class treats
     * as no current wager.
     */
    private fun checkWager(race: Race?, wager: Wager?) =
        if (wager == null || race == null || !wager.matchesTrackAndRace(race.track, race.trackType, race.raceNumber)) {
            null
        } else {
            wager
        }

    /**
     * For each distinct, non-null set of race conditions for the base race, this spreads the
     * status to every dependent state and then switches the two pollers.
     */
    private suspend fun collectRaceConditions() {
        baseRaceStateFlow
            .filterNotNull()
            .flatMapLatest { raceConditionsFlowFor(it, this) }
            .filterNotNull()
            .distinctUntilChanged()
            .collect { raceConditions ->
                _raceConditionsState.value = raceConditions

                // Once the race leaves OPEN, the list goes back to the base race, any amount in a
                // visible bet builder with a current wager is reset, and an angle selection is
                // cleared.
                if (raceConditions.raceStatus != TrackRaceStatus.OPEN) {
                    updateVisibleRaceState(0)

                    if (_betBuilderState.value.isVisible && getCurrentWager() != null) {
                        wagerRepo.resetAmount()
                    }

                    if (_anglesState.value.selectedItem != null) {
                        _anglesState.value = _anglesState.value.removeSelection()
                    }
                }

                // True for every status except OFFICIAL and CANCELED, and it becomes the wager
                // bar's isRaceActive flag.
                val isWagerWindowClosed = when (raceConditions.raceStatus) {
                    TrackRaceStatus.OFFICIAL,
                    TrackRaceStatus.CANCELED -> false
                    else -> true
                }

                // An OFFICIAL or CANCELED race switches the program to the results view and hides
                // the runner list.
                val isResultsState =
                    raceConditions.raceStatus == TrackRaceStatus.OFFICIAL || raceConditions.raceStatus == TrackRaceStatus.CANCELED

                // Example: a race turning OFFICIAL while SPEED is selected moves the selection to
                // RESULTS. Otherwise the user's current view is kept.
                val selectedView = if (isResultsState) ProgramSection.RESULTS else _programViewsState.value.selectedProgramView

                // Comment availability is judged from the runner list as it stands before this
                // update.
                _programViewsState.value = _programViewsState.value.copy(
                    isVisible = true,
                    showComments = isCommentsEnabled(selectedView, _runnersListState.value.runners.hasAnyCommentary()),
                    showTrends = isTrendsEnabled(selectedView),
                    programViewList = getProgramViews(raceConditions.isNorthAmericanThoroughbred, isResultsState),
                    selectedProgramView = selectedView
                )

                // Bravotra can only be switched off here, never on, because the previous flag is
                // ANDed with an OPEN status.
                val isBravotraEnabled = _wagerBarState.value.isBravotraEnabled && raceConditions.raceStatus == TrackRaceStatus.OPEN

                _wagerBarState.value = _wagerBarState.value.copy(
                    isRaceActive = isWagerWindowClosed,
                    isBravotraEnabled = isBravotraEnabled
                )

                // showTrends and showComments read programViewsState, so they must come after the
                // update above to see the new availability flags. hideOddsTrendsLine is false only
                // when the race is not OFFICIAL and trends are shown; for example, an OPEN race
                // with trends on keeps the line.
                _runnersListState.value = _runnersListState.value.copy(
                    isBravotraEnabled = isBravotraEnabled,
                    isVisible = !isResultsState,
                    showSilks = FeatureToggles.JOCKEY_SILKS.enabled && raceConditions.hasSilks,
                    trackLocation = raceConditions.country,
                    showTrends = getShowTrendsData(),
                    showComments = getShowCommentsData(),
                    hideOddsTrendsLine = !(raceConditions.raceStatus != TrackRaceStatus.OFFICIAL && getShowTrendsData())
                )

                // Only writes when the visibility actually changes.
                if (_resultsState.value.isVisible != isResultsState) {
                    _resultsState.value = resultsState.value.copy(isVisible = isResultsState)
                }

                // Entries poll while the status is below OFFICIAL in the enum's order, and results
                // poll only for OFFICIAL or CANCELED. The first access here builds each lazy
                // poller from the base race.
                entriesPoller.isActive = (raceConditions.raceStatus < TrackRaceStatus.OFFICIAL)
                resultsPoller.isActive = isResultsState
            }
    }

    private suspend fun collectRunners() {
        // Rebuilds the runner list whenever the visible race or the sort settings change, and a
        // new pair cancels the previous runnersFlowFor flow. Each emitted list has the current
        // wager's selections marked on it before it is stored.
        combine(
            visibleRaceStateFlow.map { it.data }.filterNotNull(),
            _runnersListState.map { it.sortInfo }.distinctUntilChanged()
        ) { race, sortInfo -> race to sortInfo }
            .flatMapLatest { runnersFlowFor(it, this) }
            .distinctUntilChanged()
            .collect { runners ->
                val updatedRunners = setRunnerSelections(runners, getCurrentWager())
                // Header checkboxes exist only while a wager matches this race; without one the
                // list is empty.
                val headers = getCurrentWager()?.let { getHeaderCheckboxes(updatedRunners, it) } ?: emptyList()

                // Comment availability is recomputed from the new runners first, so
                // getShowCommentsData on the next line reads the updated value.
                _programViewsState.value = _programViewsState.value.copy(showComments = isCommentsEnabled(_programViewsState.value.selectedProgramView, updatedRunners.hasAnyCommentary()))
                _runnersListState.value = _runnersListState.value.copy(checkBoxHeaders = headers, runners = updatedRunners, showComments = getShowCommentsData())
            }
    }

    /**
     * Four coroutines map saved program settings onto toggle state. Both picks collectors read
     * hasPicks, which is shared, so the picks lookup behind it is collected once for both while
     * either one is subscribed.
     */
    private fun collectToggleButtonsState() {
        viewModelScope.launch {
            programSettings.trendsButtonEnabled
                .distinctUntilChanged()
                .collect(ToggleButtonsStateCollector(this@RaceViewModel))
        }

        viewModelScope.launch {
            programSettings.commentsButtonEnabled
                .distinctUntilChanged()
                .collect(CommentsToggleCollector(this@RaceViewModel))
        }

        viewModelScope.launch {
            programSettings.syriMexSelected
                .combine(hasPicks, ToggleButtonsPairTransform()::invoke)
                .distinctUntilChanged()
                .collect(ToggleButtonsPairCollector(this@RaceViewModel))
        }

        // Picks show only when they exist for the race and the user has them selected; for
        // example, picks found but deselected give false.
        viewModelScope.launch {
            hasPicks
                .combine(programSettings.syriMexSelected) { picksExist, isSelected ->
                    picksExist && isSelected
                }
                .distinctUntilChanged()
                .collect(PicksToggleCollector(this@RaceViewModel))
        }
    }

    private suspend fun collectWager() {
        // Passes a wager on only while the base race is OPEN and the wager matches it. Any other
        // status yields null, so a race that closes hands WagerCollector no wager. Repeated equal
        // values are skipped.
        baseRaceStateFlow
            .combine(wagerRepo.wagerFlow) { race, wager ->
                if (race?.raceStatus == TrackRaceStatus.OPEN) {
                    checkWager(race, wager)
                } else {
                    null
                }
            }
            .distinctUntilChanged()
            .collect(WagerCollector(this))
    }

    /**
     * Looks up the result chart product for one race. A non-null product enables the charts button
     * and is kept for onResultChartsClick.
     */
    internal suspend fun fetchResultCharts(track: String, trackType: TrackType, raceNumber: Int, raceDate: String) {
        try {
            val chartResultsProduct = ecommProductRepo.fetchResultsChartProduct(track, trackType, raceNumber, raceDate)

            _resultsState.value = _resultsState.value.copy(
                enableResultsChartsButton = (chartResultsProduct != null)
            )
            _ecommProductState.value = _ecommProductState.value.copy(ecommProduct = chartResultsProduct)
        } catch (ex: CdiNetworkException) {
            // Failures without a network response are not logged either. In every failure case the
            // button and product state keep their previous values.
            val response = ex.originalError.networkResponse
            // a "no content" response means the race has no result charts
            if (response != null && response.statusCode != HttpURLConnection.HTTP_NO_CONTENT) {
                val exception = RaceResultsException(raceDate, track, trackType, raceNumber, cause = ex)
                eventManager.logError(exception, LogCategory.RACE_RESULTS)
            }
        }
    }

    /**
     * Returns Bris picks for the race with runners matched to the pick numbers, or null when picks
     * are hidden or none are found.
     */
    internal suspend fun getBrisPicks(race: Race?, raceConditions: RaceConditions?, runners: List<Runner>): BrisPicksModel? {
        // Shown only when the race conditions allow them and the results view is not selected.
        val showBrisPicks = raceConditions?.isBrisPickVisible == true && _programViewsState.value.selectedProgramView != ProgramSection.RESULTS

        // Picks already held in picksState are reused. The page is fetched from raceRepository
        // only when picks are shown, none are held and a race is given; for example, visible
        // conditions, BASIC view, no held picks and a race lead to a fetch.
        val racePicks = if (showBrisPicks && picksState.brisPicks != null) {
            picksState.brisPicks!!.brisPicks
        } else if (!showBrisPicks || race == null) {
            null
        } else {
            raceRepository.fetchPage(race.track, race.trackType.toAdwTrackType, race.raceNumber)
        }

        // With no picks, pickRunners gets an empty number list, and the result is dropped when the
        // null return below is taken.
        val pickedProgramNumbers = racePicks?.picks?.map { it.pickNumber } ?: emptyList()
        val runnersWithPicks = runners.pickRunners(pickedProgramNumbers)

        if (racePicks == null || race == null) {
            return null
        }

        val trackType = race.trackType
        // A track that cannot be found gives an empty track name instead of failing.
        val trackName = trackRepo.fetchTrack(race.trackKey)?.name ?: String.empty

        return BrisPicksModel(racePicks, runnersWithPicks, trackType, trackName)
    }

    /**
     * Maps the selected section to the field column 1 sorts by: CLASS gives CLASS_PP, PACE gives
     * PACE_E1, SPEED gives SPEED_AVG, ANGLES gives PROFIT_LINE, and any other section gives
     * DEFAULT. The next three functions follow the same pattern with fewer sections, which matches
     * the columns onProgramViewSelected makes sortable.
     */
    private fun getColumn1SortField() : RacecardColumn {
        return when (_runnersListState.value.selectedSection) {
            ProgramSection.CLASS -> RacecardColumn.CLASS_PP
            ProgramSection.PACE -> RacecardColumn.PACE_E1
            ProgramSection.SPEED -> RacecardColumn.SPEED_AVG
            ProgramSection.ANGLES -> RacecardColumn.PROFIT_LINE
            else -> RacecardColumn.DEFAULT
        }
    }
    private fun getColumn2SortField() : RacecardColumn {
        return when (_runnersListState.value.selectedSection) {
            ProgramSection.CLASS -> RacecardColumn.CLASS_LAST
            ProgramSection.PACE -> RacecardColumn.PACE_E2
            ProgramSection.SPEED -> RacecardColumn.SPEED_DIST
            ProgramSection.ANGLES -> RacecardColumn.ANGLES
            else -> RacecardColumn.DEFAULT
        }
    }
    private fun getColumn3SortField() : RacecardColumn {
        return when (_runnersListState.value.selectedSection) {
            ProgramSection.CLASS -> RacecardColumn.CLASS_AVG
            ProgramSection.PACE -> RacecardColumn.PACE_LATE
            ProgramSection.SPEED -> RacecardColumn.SPEED_BEST
            else -> RacecardColumn.DEFAULT
        }
    }
    private fun getColumn4SortField() : RacecardColumn {
        return when (_runnersListState.value.selectedSection) {
            ProgramSection.PACE -> RacecardColumn.RUN_STYLE
            ProgramSection.SPEED -> RacecardColumn.RUN_STYLE
            else -> RacecardColumn.DEFAULT
        }
    }

    /**
     * The wager only if it belongs to the base race. Unlike collectWager, this does not check that
     * the race is OPEN.
     */
    internal fun getCurrentWager() = checkWager(baseRaceStateFlow.value, wagerRepo.wagerFlow.value)

    /**
     * Fetches picks only when the conditions allow them, the results view is not selected and a
     * race is given. Otherwise it returns null.
     */
    internal suspend fun getSyriMex(race: Race?, raceConditions: RaceConditions?, rs: List<Runner>): SyriMex? {

        var picks: SyriMex? = null

        if (raceConditions?.isPickVisible == true && _programViewsState.value.selectedProgramView != ProgramSection.RESULTS && race != null) {
            picks = trackRepo.fetchSyriMex(race.track, race.trackType, race.raceNumber, rs)
        }

        // An OFFICIAL race has its video link removed, so its picks come back without a video.
        val videoUrl = if (raceConditions?.raceStatus == TrackRaceStatus.OFFICIAL) null else picks?.videoUrl

        return picks?.copy(videoUrl = videoUrl)
    }

    /**
     * Builds one header per bet position. Example: with three positions and a key modifier, the
     * position 0 checkbox is hidden and positions 1 and 2 are shown. Scratched runners are
     * ignored. A header is marked selected when runners remain but none of them can take that
     * position, such as when every runner is already picked there.
     */
    internal fun getHeaderCheckboxes(runners: List<Runner>, betType: Wager): List<CheckBoxHeader> {
        val headers = mutableListOf<CheckBoxHeader>()
        val exoticBet = betType as? ExoticBet
        val selectedModifier = exoticBet?.modifier
        val availableRunners = runners.filterNot { it.isScratched }
        // indexOf derives the number of positions from the modifier, which is null for any wager
        // that is not an ExoticBet.
        val positionCount = indexOf(selectedModifier)

        for (position in 0 until positionCount) {
            val runnersAvailableInPosition = availableRunners.filter { isRunnerSelectable(it, position, selectedModifier) }

            val isDisabled = availableRunners.isNotEmpty() && runnersAvailableInPosition.isEmpty()
            val isCheckBoxVisible = position != 0 || (selectedModifier !is BetModifier.KeyModifier && selectedModifier !is BetModifier.KeyBoxModifier)
            headers.add(CheckBoxHeader(visible = isCheckBoxVisible, selected = isDisabled))
        }

        return headers
    }

    /**
     * Example: performance data and a finished race give RESULTS, BASIC, SPEED, CLASS, PACE,
     * ANGLES before the feature toggles remove sections. Without performance data only BASIC
     * remains, plus RESULTS when the race is finished.
     */
    private fun getProgramViews(hasPerformanceData: Boolean, raceIsFinished: Boolean): MutableList<ProgramSection> {
        val programSections = if (hasPerformanceData) {
            mutableListOf(ProgramSection.BASIC, ProgramSection.SPEED, ProgramSection.CLASS, ProgramSection.PACE, ProgramSection.ANGLES)
        } else {
            mutableListOf(ProgramSection.BASIC)
        }

        if (raceIsFinished) {
            programSections.add(0, ProgramSection.RESULTS)
        }

        // ANGLES needs both its own toggle and BRIS_PICKS. removeIf edits the list in place, so
        // the list must stay mutable.
        programSections.removeIf { section -> section == ProgramSection.SPEED && !FeatureToggles.SHOW_PROGRAM_SPEED.enabled }
        programSections.removeIf { section -> section == ProgramSection.PACE && !FeatureToggles.SHOW_PROGRAM_PACE.enabled }
        programSections.removeIf { section -> section == ProgramSection.ANGLES && (!FeatureToggles.SHOW_PROGRAM_ANGLES.enabled || !FeatureToggles.BRIS_PICKS.enabled) }
        programSections.removeIf { section -> section == ProgramSection.CLASS && !FeatureToggles.SHOW_PROGRAM_CLASS.enabled }
        programSections.removeIf { section -> section == ProgramSection.RESULTS && !FeatureToggles.HIST_RESULTS.enabled }

        return programSections
    }

    /**
     * Program number and odds sort the same way in every section; columns 1 to 4 depend on the
     * selected section.
     */
    private fun getSortField(column: RunnerListColumns): RacecardColumn {
        return when (column) {
            RunnerListColumns.ProgramNumber -> RacecardColumn.PROGRAM_NUMBER
            RunnerListColumns.Odds -> RacecardColumn.ODDS
            RunnerListColumns.Col1 -> getColumn1SortField()
            RunnerListColumns.Col2 -> getColumn2SortField()
            RunnerListColumns.Col3 -> getColumn3SortField()
            RunnerListColumns.Col4 -> getColumn4SortField()
        }
    }

    /**
     * Comments show only when they are available for this view and the user has selected them, and
     * trends below follow the same rule.
     */
    internal fun getShowCommentsData(): Boolean =
        _programViewsState.value.showComments && _programViewsState.value.selectComments

    internal fun getShowTrendsData(): Boolean =
        _programViewsState.value.showTrends && _programViewsState.value.selectTrends

    /**
     * Keeps the current sort when the new section lists its field as sortable, otherwise falls
     * back to SortInfo.default. For example, a SPEED_AVG sort survives only in a section whose
     * sortableFields contain SPEED_AVG.
     */
    private fun getSortInfo(programSection: ProgramSection): SortInfo {
        val sortInfo = _runnersListState.value.sortInfo
        return if (programSection.sortableFields.contains(sortInfo.sortField)) {
            sortInfo
        } else {
            SortInfo.default
        }
    }

    /**
     * Needs the COMMENTS toggle, a view other than results, commentary on some runner and North
     * American thoroughbred conditions.
     */
    internal fun isCommentsEnabled(programSection: ProgramSection, hasCommentary: Boolean) =
        FeatureToggles.COMMENTS.enabled && programSection != ProgramSection.RESULTS && hasCommentary && (_raceConditionsState.value?.isNorthAmericanThoroughbred == true)

    /**
     * A runner can take a position if it has a positive betting interest, is not scratched and is
     * not already at that position. With a key modifier, a runner keyed at position 0 cannot be
     * added at later positions: selectedIndexes {0} and index 1 give false.
     */
    private fun isRunnerSelectable(runner: Runner, index: Int, modifier: BetModifier?): Boolean =
        runner.bettingInterest > 0
                && !runner.isScratched
                && !runner.selectedIndexes.contains(index)
                && (index == 0 || modifier !is BetModifier.KeyModifier || !runner.selectedIndexes.contains(0))

    internal fun isTrendsEnabled(programSection: ProgramSection) =
        programSection != ProgramSection.RESULTS && FeatureToggles.SHOW_TRENDS.enabled

    /**
     * Returns at once when no runners were fetched, otherwise applies angles under a key built
     * from track, type, race number and date.
     */
    private suspend fun loadAngles(runners: List<Runner>?, race: Race) {
        runners ?: return
        val cacheKey = Race.buildRaceKey(race.track, race.trackType, race.raceNumber, race.raceDate)

        trackRepo.applyAngles(runners, race.track, race.raceNumber, race.raceDate, cacheKey)
    }

    /**
     * Loads a race and its runners and applies angles. It throws when the race is missing or has
     * no runners, and both callers catch that and store it as the visible race's error.
     */
    private suspend fun loadRace(raceCacheKey: String): Race {
        val race = trackRepo.fetchRace(raceCacheKey) ?: throw Exception("Race not found.")
        val runners = trackRepo.fetchRunners(race, true)

        if (runners.isNullOrEmpty()) {
            throw Exception("No runners found.")
        }

        loadAngles(runners, race)

        return race
    }

    private fun logPicksOnOff(isOn: Boolean, userId: Long?) {
        if (isOn) {
            eventManager.track(AnalyticsEvent.PicksOn(userId))
        } else {
            eventManager.track(AnalyticsEvent.PicksOff(userId))
        }
    }

    /**
     * The user id is fetched in a coroutine, and a pick without a race number is logged as race 0.
     */
    private fun logPicksVideoEvent(picks: SyriMex) {
        viewModelScope.launch {
            val userId = userRepo.getUserId()
            eventManager.track(AnalyticsEvent.ExpertVideo(picks.raceNumber ?: 0, picks.brisCode, picks.expertName, userId))
        }
    }

    /**
     * picksModel only chooses the source and the analytics event; the picks themselves come from
     * picksState. Any other model gives an empty pick list.
     */
    fun onPicksClicked(picksModel: PicksModel, shouldTrack: Boolean = true) {
        val picks = when (picksModel) {
            is SyriMex -> {
                if (shouldTrack) {
                    eventManager.track(AnalyticsEvent.ExpertQuickBet())
                }
                picksState.syriMex?.picks ?: emptyList()
            }
            is BrisPicksModel -> {
                if (shouldTrack) {
                    eventManager.track(AnalyticsEvent.BrispickQuickBet())
                }
                picksState.brisPicks?.picks ?: emptyList()
            }
            else -> emptyList()
        }

        val runners = _runnersListState.value.runners

        // A quick bet needs several picked entries, a non-empty runner list and bravotra enabled.
        // Any angle selection is cleared so only one quick selection source is active at a time.
        if (picks.hasMultipleEntries() && runners.isNotEmpty() && _runnersListState.value.isBravotraEnabled) {
            _anglesState.value = _anglesState.value.removeSelection()

            // The bet is placed on the base race as an exacta with its box modifier. A missing
            // race, exacta type or box modifier ends the coroutine without placing anything.
            viewModelScope.launch {
                val race = baseRaceStateFlow.value ?: return@launch
                val type = _wagerBarState.value.exactaWagerType ?: return@launch
                val modifier = type.findBoxModifier() ?: return@launch

                // Marks the quick bet as in progress before the bet is sent.
                picksState = picksState.copy(isQuickBetSubmitting = true)

                // Each pick becomes a first-position entry by betting interest, and picks for
                // which toPostGroup returns null are dropped.
                val selectedRunners = picks.mapNotNull { runners.toPostGroup(bettingInterest = it.bettingInterest, position = 1) }
                wagerRepo.placeBet(race.track, race.trackType, race.raceNumber, type, modifier, null, selectedRunners)
            }
        }
    }

    /**
     * Marks each runner with the positions it holds in the current wager; with no wager, all
     * selections are reset.
     */
    internal fun setRunnerSelections(runners: List<Runner>, currentWager: Wager?): List<Runner> {
        if (currentWager == null) return runners.resetRunners()

        return runners.map { runner ->
            val runnerWagers = currentWager.selectedRunnerList.positionsAtBettingInterest(runner.bettingInterest)

            //if this is a multi-race wager and we find the runner selected in the current race
            //then mark as first leg selected and adjust positions for selection indexes
            val selectedIndexes = if (currentWager is MultiRaceBet) {
                // Example: with visibleRaceOffset 2, a runner whose returned values include 3 is
                // marked at index 0 for the leg on screen.
                if (runnerWagers.contains((wagerBarState.value.visibleRaceOffset + 1))) { listOf(0) }
                else { emptyList() }
            } else { runnerWagers.map { it-1 } }

            // For other wagers, the 1-based positions became 0-based indexes, so positions 1 and 3
            // give {0, 2}.
            runner.copy(selectedIndexes = selectedIndexes.toSet())
        }
    }

    /**
     * The label joins the runners' text with hyphens and becomes "-" when the joined text is
     * empty. Betting interests are de-duplicated, so runners at interests 1, 1 and 4 give [1, 4].
     */
    internal fun toAngleItem(angleType: AngleTypes, runners: List<Runner>, isHit: Boolean): AngleItem {
        val label = runners.joinToString(separator = "-") { JoinedRunnersSelector(it) }.let { if (it == String.empty) "-" else it }
        val bettingInterests = runners.map { it.bettingInterest }.distinct()
        return AngleItem(angleType, label, bettingInterests, isHit)
    }

    /**
     * Logs a bet-added event, with the program view the bet came from, only when a wager for this
     * race exists.
     */
    internal fun trackBetAdded(position: String) {
        val bet = getCurrentWager()
        bet?.let {
            eventManager.track(AnalyticsEvent.BetAdded(it.betAmount, it.track, position, programViewsState.value.selectedProgramView, it.betType.betTypeCode, it.firstRace, it.track))
        }
    }

    /**
     * Runs in a coroutine and switches the visible race to the base race number plus the offset.
     * Example: base race 5 and offset 2 load race 7. Asking for the race already shown does
     * nothing, not even the offset update. The coroutine throws if the base race is not yet
     * loaded.
     */
    private fun updateVisibleRaceState(raceOffset: Int) {
        viewModelScope.launch {
            val baseRace = baseRaceStateFlow.value ?: throw IllegalStateException("Could not set visible race. Base race not loaded.")
            val currentlyVisibleRace = visibleRaceStateFlow.value.data
            val nextVisibleRaceNumber = baseRace.raceNumber + raceOffset

            //if the race number is the same as the currently visible one skip the load
            if (currentlyVisibleRace != null && currentlyVisibleRace.raceNumber == nextVisibleRaceNumber) {
                return@launch
            }

            // The offset is stored before any race loads, and setRunnerSelections and the
            // selection callbacks compute race numbers from it.
            _wagerBarState.value = _wagerBarState.value.copy(
                visibleRaceOffset = raceOffset
            )

            //if the offset is 0 show the base race, otherwise load the visible race
            if (raceOffset == 0) {
                // Offset 0 reuses the loaded base race without a fetch and clears any earlier
                // error.
                visibleRaceStateFlow.value = visibleRaceStateFlow.value.copy(loading = false, data = baseRace, error = null)
            } else {
                try {
                    // Data is cleared while loading, so the runner collector, which skips null
                    // data, waits for the new race. A failure leaves no race and stores the error.
                    visibleRaceStateFlow.value = visibleRaceStateFlow.value.copy(loading = true, data = null)

                    val cacheKey = Race.buildRaceKey(baseRace.track, baseRace.trackType, nextVisibleRaceNumber, baseRace.raceDate)
                    val nextVisibleRace = loadRace(cacheKey)
                    visibleRaceStateFlow.value = visibleRaceStateFlow.value.copy(loading = false, data = nextVisibleRace)
                } catch (e: Exception) {
                    visibleRaceStateFlow.value = visibleRaceStateFlow.value.copy(loading = false, data = null, error = e)
                }
            }
        }
    }

    fun isUserLoggedIn() = userRepo.isLoggedIn()

    fun onActivityClosed() { watchVideoState.value = _watchVideoState.value.copy(launchLogin = false) }

    /**
     * Selects or clears every runner for one position, and only when a wager for this race exists.
     * Example: offset 0 and index 1 give race number 2. Selecting adds each runner that can still
     * take the position under the exotic modifier; clearing removes by race number.
     */
    fun onAllRunnersSelectionChanged(index: Int, isSelected: Boolean) {
        eventManager.log("Toggled all runners: $isSelected")
        val raceNumber = wagerBarState.value.visibleRaceOffset + index + 1
        val runners = _runnersListState.value.runners
        getCurrentWager()?.let { wager ->
            if (isSelected) {
                val selectedRunners = runners.mapNotNull { runner ->
                    if (isRunnerSelectable(runner, index, (wager as? ExoticBet)?.modifier))
                        SelectedRunner(runner.bettingInterest, raceNumber, runners.runnerNamesInRace(runner, false))
                    else null
                }
                wagerRepo.addRunners(selectedRunners)
            } else {
                wagerRepo.removeRunner(raceNumber)
            }
        }
    }

    /**
     * Runs only with runners and bravotra enabled. The angle is marked selected, and if a selected
     * item results, its betting interests are placed as a boxed exacta on the base race, the same
     * path onPicksClicked uses.
     */
    fun onAngleClick(type: AngleTypes) {
        val runners = _runnersListState.value.runners
        if (runners.isNotEmpty() && _runnersListState.value.isBravotraEnabled) {
            _anglesState.value = _anglesState.value.setSelection(type)
            val angles = _anglesState.value.selectedItem ?: return

            viewModelScope.launch {
                val race = baseRaceStateFlow.value ?: return@launch
                val exactaType = _wagerBarState.value.exactaWagerType ?: return@launch
                val modifier = exactaType.findBoxModifier() ?: return@launch

                val selectedRunners = angles.bettingInterests.mapNotNull { runners.toPostGroup(bettingInterest = it, position = 1) }
                wagerRepo.placeBet(race.track, race.trackType, race.raceNumber, exactaType, modifier, null, selectedRunners)
            }
        }
    }

    fun onAngleHelperDialogClose() {
        if (_anglesState.value.showHelperDialog) {
            _anglesState.value = _anglesState.value.copy(showHelperDialog = false)
        }
    }

    fun onAngleHelperIconClick() {
        if (!_anglesState.value.showHelperDialog) {
            _anglesState.value = _anglesState.value.copy(showHelperDialog = true)
        }
    }

    /**
     * Ignored without a current wager. The amount string goes through parseOrDefault with 0 as the
     * default.
     */
    fun onBetAmountChanged(amount: String) {
        if (getCurrentWager() != null) {
            wagerRepo.setAmount(amount.parseOrDefault(0))
        }
    }

    /**
     * Loads details for the visible race, not the base race, and loads nothing while no visible
     * race is set.
     */
    fun onLoadDetails() {
        eventManager.track(AnalyticsEvent.ProgramRaceConditionsBar())
        visibleRaceStateFlow.value.data?.let { race ->
            viewModelScope.launch { BrinoLixLoader(race, this@RaceViewModel).load() }
        }
    }

    /**
     * Only exotic wagers carry a modifier, and choosing the modifier already set does nothing.
     */
    fun onModifierSelected(modifier: BetModifier) {
        val currentWager = getCurrentWager()
        if (currentWager != null && currentWager is ExoticBet && currentWager.modifier != modifier) {
            wagerRepo.setModifier(modifier)
        }
    }

    fun onMultiRaceLegSelected(raceOffset: Int) { updateVisibleRaceState(raceOffset) }

    /**
     * Reports a generic error when no wager matches the race and an unauthorized error when the
     * user is logged out. Otherwise it records analytics, sets loading and hands the wager to
     * placeWagerFlow in a coroutine.
     */
    fun onPlaceWager(locationProvider: LocationProvider) {
        val wager = getCurrentWager()
        if (wager == null) {
            _wagerSubmitState.value = _wagerSubmitState.value.copy(
                error = WagerErrors.GENERIC_ERROR,
                loading = false,
                showWagerSuccessSheet = false,
                fundsNeeded = null
            )
        } else if (!userRepo.isLoggedIn()) {
            _wagerSubmitState.value = _wagerSubmitState.value.copy(
                error = WagerErrors.UNAUTHORIZED,
                loading = false,
                showWagerSuccessSheet = false,
                fundsNeeded = null
            )
        } else {
            eventManager.trackScreen("Wager")
            eventManager.setProperty("Wager", "WagerType", wager.betType.betTypeCode.displayName)
            if (wager is ExoticBet) {
                eventManager.setProperty("Wager", "Modifier", wager.modifier.code)
            }
            _wagerSubmitState.value = _wagerSubmitState.value.copy(
                loading = true,
                showWagerSuccessSheet = false
            )
            viewModelScope.launch {
                placeWagerFlow(wager, locationProvider)
            }
        }
    }

    fun onProductErrorHandled() {
        _ecommProductState.value = _ecommProductState.value.copy(productError = null)
    }

    /**
     * Applies a new program view; choosing the current view again changes nothing.
     */
    fun onProgramViewSelected(selection: ProgramSection) {
        if (selection != _programViewsState.value.selectedProgramView) {
            _resultsState.value = resultsState.value.copy(isVisible = selection == ProgramSection.RESULTS)

            _programViewsState.value = _programViewsState.value.copy(
                showComments = isCommentsEnabled(selection, _runnersListState.value.runners.hasAnyCommentary()),
                showTrends = isTrendsEnabled(selection),
                selectedProgramView = selection
            )

            _anglesState.value = _anglesState.value.copy(isVisible = selection == ProgramSection.ANGLES)

            // Sections without an entry in sydaLixHeaders fall back to the runner info name.
            val columnNames = RunnerColumn.sydaLixHeaders[selection] ?: ColumnNames(R.string.fragment_runner_info)
            val isColumn1Header = selection == ProgramSection.ANGLES
            // Column layout by view: CLASS, PACE and SPEED show columns 1 to 3 as sortable, and
            // SPEED and PACE add column 4. ANGLES shows column 2 and, only with
            // SHOW_PROFITLINE_ODDS on, column 1, both sortable. BASIC shows column 1 without
            // sorting and hides the rest.
            val isColumn1Visible = if (isColumn1Header) FeatureToggles.SHOW_PROFITLINE_ODDS.enabled else true
            val isColumn2to4Enabled = selection == ProgramSection.CLASS || selection == ProgramSection.PACE || selection == ProgramSection.SPEED
            val isColumn4Enabled = selection == ProgramSection.SPEED || selection == ProgramSection.PACE
            // A changed sortInfo also restarts the runner collector, which re-sorts the list.
            _runnersListState.value = _runnersListState.value.copy(
                showTrends = getShowTrendsData(),
                showComments = getShowCommentsData(),
                selectedSection = selection,
                sortInfo = getSortInfo(selection),
                column1 = RunnerColumn(
                    name = columnNames.column1Name,
                    isSortable = isColumn2to4Enabled || isColumn1Header,
                    isVisible = isColumn1Visible
                ),
                column2 = RunnerColumn(
                    name = columnNames.column2Name,
                    isSortable = isColumn2to4Enabled || isColumn1Header,
                    isVisible = isColumn2to4Enabled || isColumn1Header,
                ),
                column3 = RunnerColumn(
                    name = columnNames.column3Name,
                    isVisible = isColumn2to4Enabled,
                    isSortable = isColumn2to4Enabled,
                ),
                column4 = RunnerColumn(
                    name = columnNames.column4Name,
                    isVisible = isColumn4Enabled,
                    isSortable = isColumn4Enabled,
                ),
                isVisible = selection != ProgramSection.RESULTS
            )
        }
    }

    /**
     * Waits for the base race, then, if no wager for it exists, selects WIN or else the first bet
     * type offered. A race with no bet types only resets the visible race to the base race.
     */
    fun onRaceActive() {
        viewModelScope.launch {
            val baseRace = baseRaceStateFlow.filterNotNull().first()
            if (getCurrentWager() == null) {
                val betTypes = wagerRepo.getBetTypesForRace(
                    track = baseRace.track,
                    trackType = baseRace.trackType,
                    raceNumber = baseRace.raceNumber,
                    raceDate = baseRace.raceDate
                )
                val defaultWager = betTypes.firstOrNull { it.betTypeCode == BetTypes.WIN } ?: betTypes.firstOrNull()

                defaultWager?.let { onWagerTypeSelected(it) } ?: updateVisibleRaceState(0)
            }
        }
    }

    fun onRaceResultsLoginClosed() { _launchLoginState.value = Event(false) }

    fun onResetWager() {
        if (getCurrentWager() != null) {
            wagerRepo.resetAmount()
        }
    }

    /**
     * Logged-in users get the chart PDF for the stored product; other users trigger the login
     * request instead.
     */
    fun onResultChartsClick() {
        if (isUserLoggedIn()) {
            _resultsState.value = resultsState.value.copy(loadingResultsCharts = true)

            val race = baseRaceStateFlow.value ?: throw IllegalStateException("Race not loaded.")
            viewModelScope.launch {
                try {
                    val product = _ecommProductState.value.ecommProduct ?: return@launch
                    val sourceOfReference = race.trackType.code

                    // The track type code is passed as the source of reference. A null result is
                    // treated as a blank URL, and a blank URL leaves the product hidden.
                    val pdfDetails = ecommProductRepo.getProductPDFUrl(product, sourceOfReference, race.raceDate, race.track)

                    (pdfDetails ?: Pair(String.empty, String.empty))
                        .let { (url, title) ->
                            if (url.isNotBlank()) {
                                _ecommProductState.value = _ecommProductState.value.copy(showProduct = true, url = Pair(url, title))
                            }
                        }

                    _resultsState.value = resultsState.value.copy(loadingResultsCharts = false)
                } catch (ex: Exception) {
                    eventManager.logError(ex, LogCategory.RACE_RESULTS)
                    _resultsState.value = resultsState.value.copy(loadingResultsCharts = false)
                    _ecommProductState.value = _ecommProductState.value.copy(showProduct = false, productError = EcommProductError(ex, R.string.chart_results_error_message))
                }
            }
        } else {
            _launchLoginState.value = Event(true)
        }
    }

    /**
     * Column 1 cannot be sorted in BASIC. Clicking a new column sorts it ascending, and clicking
     * the sorted column again switches between ASC and DESC.
     */
    fun onRunnerColumnClicked(column: RunnerListColumns) {
        if (column == RunnerListColumns.Col1 && _runnersListState.value.selectedSection == ProgramSection.BASIC) {
            return
        } else if (column != _runnersListState.value.sortInfo.sortColumn) {
            _runnersListState.value = _runnersListState.value.copy(
                sortInfo = SortInfo(sortColumn = column, sortField = getSortField(column), sortOrder = SortOrder.ASC)
            )
        } else {
            val newDirection = if (_runnersListState.value.sortInfo.sortOrder == SortOrder.ASC) SortOrder.DESC else SortOrder.ASC
            val sortInfo = _runnersListState.value.sortInfo.copy(sortOrder = newDirection)
            _runnersListState.value = _runnersListState.value.copy(sortInfo = sortInfo)
        }
    }

    /**
     * The race number is visibleRaceOffset + index + 1, as in onAllRunnersSelectionChanged, so
     * offset 1 and index 0 give 2. Deselecting passes the runner itself to selectRunnerNumber
     * instead of building a SelectedRunner.
     */
    fun onRunnerSelectionChanged(runner: Runner, isSelected: Boolean, index: Int, coupledEntries: List<String>) {
        val raceNumber = wagerBarState.value.visibleRaceOffset + index + 1

        if (getCurrentWager() != null) {
            if (isSelected) {
                wagerRepo.selectRunner(SelectedRunner(runner.bettingInterest, raceNumber, coupledEntries))
            } else {
                wagerRepo.selectRunnerNumber(runner, raceNumber)
            }
        }
    }

    fun onShowProductFailed() {
        _snackBarState.value = _snackBarState.value.copy(
            message = R.string.results_charts_error_no_pdf_viewer,
            isVisible = true
        )
    }

    fun onSnackbarDismissed(result: SnackbarResult) { _snackBarState.value = _snackBarState.value.copy(isVisible = false) }

    /**
     * The toggles write the inverse of the current selection to programSettings. The new value
     * returns through the collectors started in collectToggleButtonsState rather than being set
     * here.
     */
    fun onToggleComments() {
        viewModelScope.launch {
            val newCommentsState = !_programViewsState.value.selectComments
            programSettings.setCommentsButtonEnabled(newCommentsState)
        }
    }

    /**
     * The picks toggle also logs an on or off event with the user id after saving.
     */
    fun onTogglePicks() {
        viewModelScope.launch {
            val newPicksState = !_programViewsState.value.selectPicks
            programSettings.setSyriMexSelected(newPicksState)
            val userId = userRepo.getUserId()
            logPicksOnOff(newPicksState, userId)
        }
    }

    fun onToggleTrends() {
        viewModelScope.launch {
            val newTrendsState = !_programViewsState.value.selectTrends
            programSettings.setTrendsButtonEnabled(newTrendsState)
        }
    }

    fun onVideoClose() {
        watchVideoState.value = _watchVideoState.value.copy(videoData = null, launchVideo = Event(false))
    }

    /**
     * Returns the visible race flow at once while the base race loads in a coroutine. The base
     * race must be stored before the pollers register, because their lazy setup reads it. This
     * method puts no race into the visible flow; a failure only records the error there.
     */
    fun onViewInitialized(raceKey: String, lifecycleOwner: LifecycleOwner, programSection: ProgramSection): Flow<UIState<Race>> {
        viewModelScope.launch {
            try {
                val baseRace = loadRace(raceKey)
                baseRaceStateFlow.value = baseRace

                resultsPoller.registerPollingState(lifecycleOwner)
                entriesPoller.registerPollingState(lifecycleOwner)

                // Once the program views are visible, the existing selection wins over the
                // programSection argument.
                val selectedView = if (_programViewsState.value.isVisible) {
                    _programViewsState.value.selectedProgramView
                } else {
                    programSection
                }

                _programViewsState.value = _programViewsState.value.copy(selectedProgramView = selectedView)

                val betTypes = wagerRepo.getBetTypesForRace(
                    track = baseRace.track,
                    trackType = baseRace.trackType,
                    raceNumber = baseRace.raceNumber,
                    raceDate = baseRace.raceDate
                )

                // A race with no bet types disables bravotra. Otherwise the existing flag is kept,
                // so this step cannot turn bravotra on.
                val isBravotraEnabled = if (betTypes.any()) {
                    _wagerBarState.value.isBravotraEnabled
                } else {
                    false
                }

                _wagerBarState.value = _wagerBarState.value.copy(
                    isBravotraEnabled = isBravotraEnabled,
                    wagerTypes = betTypes
                )

                _runnersListState.value = _runnersListState.value.copy(
                    isBravotraEnabled = isBravotraEnabled,
                    trackLocation = baseRace.country,
                    selectedSection = selectedView
                )
            } catch (ex: Exception) {
                visibleRaceStateFlow.value = visibleRaceStateFlow.value.copy(loading = false, error = ex)
            }
        }

        return visibleRaceStateFlow
    }

    /**
     * Reads success and error before the reset overwrites them, and a success resets the bet
     * amount.
     */
    fun onWagerResultDisplayed() {
        val wagerSuccess = _wagerSubmitState.value.showWagerSuccessSheet
        val wagerError = _wagerSubmitState.value.error

        _wagerSubmitState.value = _wagerSubmitState.value.copy(
            error = null,
            loading = false,
            showWagerSuccessSheet = false,
            fundsNeeded = null
        )
        if (wagerSuccess) {
            wagerRepo.resetAmount()
        }

        // A closed-race rejection turns bravotra off for the rest of this view model's life, since
        // only an OPEN status keeps it on elsewhere.
        if (wagerError == WagerErrors.CLOSED_RACE) {
            _wagerBarState.value = _wagerBarState.value.copy(
                isBravotraEnabled = false
            )
            wagerRepo.resetAmount()
        }
    }

    /**
     * Switching to a different bet type places a new bet on the base race, and choosing the same
     * type code only resets the visible race. Runners carry over only from a TrackBet to a BASIC
     * type.
     */
    fun onWagerTypeSelected(selectedWagerType: BetType) {
        //reset the visible wager offset when switching wager types
        updateVisibleRaceState(0)

        val wager = getCurrentWager()
        val baseRace = baseRaceStateFlow.value ?: return
        val selectedBetType = wager?.betType?.betTypeCode

        if (selectedBetType != selectedWagerType.betTypeCode) {
            val preselectedRunners = if (wager is TrackBet && selectedWagerType.betTypeCode.wagerType == WagerType.BASIC) {
                wager.selectedRunnerList
            } else {
                emptyList()
            }

            //select the first modifier as default
            val selectedModifier = selectedWagerType.takeIf { it.betTypeCode.wagerType == WagerType.EXOTIC }?.getModifiers()?.firstOrNull()

            wagerRepo.placeBet(
                brisCode = baseRace.track,
                trackType = baseRace.trackType,
                raceNumber = baseRace.raceNumber,
                betType = selectedWagerType,
                modifier = selectedModifier,
                selectedRunners = preselectedRunners
            )
        }
    }

    /**
     * Logged-in users get a replay video dialog with the picks' video link, or an empty link when
     * there are no picks, and launchVideo flips its previous value on each click. Logged-out users
     * get the login request instead.
     */
    fun onWatchVideoClicked() {
        if (isUserLoggedIn()) {
            picksState.syriMex?.let { picks -> logPicksVideoEvent(picks) }
            val url = picksState.syriMex?.videoUrl ?: String.empty
            watchVideoState.value = _watchVideoState.value.copy(
                videoData = VideoDialogData(url, StreamType.REPLAY),
                launchVideo = Event(!_watchVideoState.value.launchVideo.peek()),
                launchLogin = false
            )
        } else {
            watchVideoState.value = _watchVideoState.value.copy(launchVideo = Event(false), launchLogin = true)
        }
    }

    /**
     * Clears the pending details launch and its data.
     */
    fun resetBrinoLix() { _brinoLixNavState.value = _brinoLixNavState.value.copy(launchDetails = false, brinoLix = null) }
}
