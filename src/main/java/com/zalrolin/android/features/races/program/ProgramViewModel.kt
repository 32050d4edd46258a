/*
 * Holds the state of a track's program screen: it loads a track, picks which race is visible,
 * tracks the favorite flag and the navigation to race details, and maps video toggle and playback
 * changes to a layout state. onProgramLoaded drives the main path. It stores the track
 * identifiers, registers the race-conditions poller, fetches the track, then publishes one
 * ProgramState with the chosen race or an error. When serialized quick-bet data is passed and the
 * chosen race has not gone off, it places that bet before publishing. The UI observes three
 * read-only flows and calls back into the select, video, favorite and details methods.
 */
package com.zalrolin.android.features.races.program

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bet.MultiRaceBet
import app.bet.Wager
import app.race.Race
import app.race.Runner
import app.repositories.FeatureToggleRepository
import app.repositories.UserRepository
import app.repositories.WagerRepository
import app.settings.UserSettings
import analytics.EventManager
import analytics.LogCategory
import app.util.getEmpty
import app.util.parseAmount
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.models.races.RaceConditions
import com.zalrolin.android.data.models.races.BrinoLix
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.LifecycleNetworkPoller
import com.zalrolin.android.data.network.models.bravotra.QuickBet
import com.zalrolin.android.data.network.models.bravotra.buildRunnerList
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.exceptions.SydaLixException
import com.zalrolin.android.features.races.program.ProgramLayoutState.ANCILLARY_VIDEO_PLAYING
import com.zalrolin.android.features.races.program.ProgramLayoutState.RACE_VIDEO_PLAYING
import com.zalrolin.android.features.races.program.ProgramLayoutState.VIDEO_DISABLED
import com.zalrolin.android.features.races.program.ProgramLayoutState.VIDEO_STOPPED
import com.zalrolin.android.features.video.PlaybackState
import com.zalrolin.android.features.video.VideoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import app.races.details.BrinoLixNavState

class ProgramViewModel(
    private val trackRepo: TrackRepository,
    private val wagerRepo: WagerRepository,
    private val userRepo: UserRepository,
    private val featureToggleRepo: FeatureToggleRepository,
    private val eventManager: EventManager,
    private val userSettings: UserSettings
) : ViewModel() {

    // Program Information
    private lateinit var brisCode: String
    /**
     * Both fields are lateinit and set only by onProgramLoaded, and the lazy poller reads them on
     * first access, so the poller must not be touched before the first load. The poller is built
     * once, with the values from that first load.
     */
    private lateinit var trackType: TrackType

    // Program State
    private val _programState: MutableStateFlow<ProgramState> = MutableStateFlow(
        ProgramState()
    )
    val programState = _programState.asStateFlow()

    private val _programBrinoLixNavState: MutableStateFlow<BrinoLixNavState> =
        MutableStateFlow(BrinoLixNavState())
    val programBrinoLixNavState = _programBrinoLixNavState.asStateFlow()

    private val _favoriteTrackState = MutableStateFlow(
        ProgramFavoriteState()
    )
    val favoriteTrackState = _favoriteTrackState.asStateFlow()

    /**
     * Created on first access, which happens inside onProgramLoaded right after brisCode and
     * trackType are assigned.
     */
    private val raceConditionsPoller: LifecycleNetworkPoller by lazy {
        trackRepo.createRaceConditionsPoller(brisCode, trackType)
    }

    /**
     * The collection runs for the life of viewModelScope, so a toggle change at any time can force
     * the layout to VIDEO_DISABLED.
     */
    init {
        viewModelScope.launch {
            listenToVideoToggle()
        }
    }

    /**
     * Only disables video; turning the toggle back on changes nothing here, and the layout moves
     * again only when onVideoStateChanged is called.
     */
    private suspend fun listenToVideoToggle() {
        featureToggleRepo.observeToggle(FeatureToggles.SHOW_VIDEO).collect { videoEnabled ->
            if (!videoEnabled && programState.value.programLayoutState != VIDEO_DISABLED) {
                _programState.value = programState.value.copy(programLayoutState = VIDEO_DISABLED)
            }
        }
    }

    fun clearCurrentWager() {
        wagerRepo.setWager(null)
    }

    fun isUserLoggedIn() = userRepo.isLoggedIn()

    /**
     * Optimistic update: the icon flips at once, then the repository is called with the old value.
     * On success the repository's result replaces the guess; on CdiNetworkException the old value
     * is restored. For example, wasFavorite false shows true immediately, and a network failure
     * puts it back to false with toggleSuccess false.
     */
    fun onFavoriteToggleClicked(brisCode: String, trackType: TrackType) {
        val wasFavorite = _favoriteTrackState.value.isFavorite
        _favoriteTrackState.value = favoriteTrackState.value.copy(
            isFavorite = !favoriteTrackState.value.isFavorite
        )
        viewModelScope.launch {
            try {
                val isFavorite = trackRepo.setFavorite(brisCode, trackType, wasFavorite)
                _favoriteTrackState.value = _favoriteTrackState.value.copy(
                    toggleSuccess = true, iconClicked = true, isFavorite = isFavorite
                )
            }
            catch (e: CdiNetworkException) {
                _favoriteTrackState.value = _favoriteTrackState.value.copy(
                    toggleSuccess = false, iconClicked = true, isFavorite = wasFavorite
                )
            }
        }
    }

    /**
     * Returns false without launching anything when no race is visible. True only means the work
     * was launched, because the details text is fetched asynchronously and the nav state is
     * updated later.
     */
    fun onLoadDetails(trackID: String): Boolean {
        programState.value.visibleRace?.let { visibleRace ->
            viewModelScope.launch {
                val track = programState.value.track
                // Example: the track's current race is 4 and the visible race is 4, so
                // isCurrentRace is true; if either is missing, the two values differ and it is
                // false.
                val isCurrentRace = track?.track?.currentRaceNumber == visibleRace.raceNumber
                val raceConditions =
                    RaceConditions(
                        visibleRace.raceNumber,
                        visibleRace.trackType,
                        visibleRace.raceStatus,
                        visibleRace.mtp,
                        isCurrentRace,
                        visibleRace.postTimestamp,
                        visibleRace.grade,
                        visibleRace.purse,
                        visibleRace.distance ?: String.getEmpty(),
                        raceType = visibleRace.raceType,
                        maxClaimPrice = visibleRace.maxClaimPrice,
                        surface = visibleRace.surface,
                        surfaceCondition = visibleRace.surfaceCondition,
                        ageRestrictions = visibleRace.ageRestrictions,
                        country = visibleRace.country,
                        hasSilks = visibleRace.hasSilks,
                        hasExpertPick = visibleRace.hasExpertPick
                    )
                val trackName = track?.track?.name ?: String.getEmpty()
                val raceDate = visibleRace.raceDate
                val brinoLixText =
                    trackRepo.fetchBrinoLixText(visibleRace.raceKey) ?: String.getEmpty()
                val brinoLix = BrinoLix(
                    trackID,
                    raceDate,
                    visibleRace.raceNumber,
                    brinoLixText,
                    raceConditions,
                    trackName
                )
                // detailsLaunched stays true until resetBrinoLix, and while it is set
                // onProgramLoaded does not treat launchDetailsData as a details deep link.
                _programBrinoLixNavState.value = _programBrinoLixNavState.value.copy(
                    detailsLaunched = true, brinoLix = brinoLix, launchDetails = true
                )
            }
        } ?: return false

        return true
    }

    /**
     * coroutineContext is used only for parsing the quick-bet JSON. The order matters: the fields
     * must be set before raceConditionsPoller is first read.
     */
    fun onProgramLoaded(
        pollingLifecycleOwner: LifecycleOwner,
        raceConditionsPollingState: Lifecycle.State,
        brisCode: String,
        trackType: TrackType,
        initialRace: Int? = null,
        deepLinkKey: String? = null,
        quickBetData: String? = null,
        launchDetailsData: String? = null,
        coroutineContext: CoroutineContext = Dispatchers.Default
    ) {
        this.brisCode = brisCode
        this.trackType = trackType
        // Computed before the launch and only while no details screen has been launched. Once
        // details open, later loads stop counting as a details deep link until resetBrinoLix
        // clears the flag.
        val isDetailsDeepLink = launchDetailsData != null && !programBrinoLixNavState.value.detailsLaunched
        // Set only when a details deep link cannot show its requested race; otherwise it stays
        // null and clears any earlier error in the final state.
        var raceStateException: Exception? = null

        raceConditionsPoller.registerPollingState(pollingLifecycleOwner, raceConditionsPollingState)

        viewModelScope.launch {
            _programState.value = programState.value.copy(
                loading = true,
                error = null,
                showPastPerformance = FeatureToggles.SHOW_PAST_PERFORMANCE.enabled
            )

            // Runs before the try block, so a failure here is not caught by the two catch clauses
            // below.
            wagerRepo.loadBetAmounts()
            try {
                // A null track becomes an IllegalStateException, so it goes through the same catch
                // path as a network failure and clears the track.
                val track = trackRepo.fetchCompleteTrack(brisCode, trackType, deepLinkKey)
                    ?: throw IllegalStateException("No Track found for brisCode $brisCode and trackType $trackType")

                _favoriteTrackState.value = favoriteTrackState.value.copy(
                    isFavorite = track.isFavorite
                )
                // A missing setting counts as true
                val collapseBrinoLix = userSettings.rememberSwipeGestureFlow.first() ?: true
                // Preference order: the race already shown (keeps the selection across reloads,
                // skipped for a details deep link), then initialRace, then the track's primary
                // race, then the first race. The result is null when the track has no races.
                var visibleRace = track.races.firstOrNull {
                    // Example without a deep link: race 3 was shown and initialRace is 5, so race
                    // 3 is kept if the track still has it. With a deep link this first predicate
                    // is always false, so race 5 is chosen if present.
                    !isDetailsDeepLink && it.raceNumber == programState.value.visibleRace?.raceNumber
                } ?: track.races.firstOrNull { it.raceNumber == initialRace } ?: track.findRaceByNumber(track.track.currentRaceNumber) ?: track.races.firstOrNull()

                // If the requested race is missing, the fallbacks pick some other race, and the
                // number mismatch flags the error. For example, initialRace 9 on a track with
                // races 1 to 8 falls back to the current race, 4, and 4 is not 9. A null
                // initialRace also mismatches unless the track has no races.
                if (isDetailsDeepLink && visibleRace?.raceNumber != initialRace) {
                    val prefix = "Race $initialRace From Deep Link Not Found"
                    raceStateException =
                        SydaLixException(prefix, null, brisCode, initialRace, track.track.raceDate)
                    visibleRace = null
                }

                if (visibleRace != null) {
                    // Quick bets are placed only for races whose status orders before OFF. Loading
                    // stays true until processQuickBet returns, because the final state is
                    // published afterwards.
                    if (visibleRace.raceStatus < TrackRaceStatus.OFF) {
                        processQuickBet(quickBetData, track.track.raceDate, coroutineContext)
                    }
                }

                // launchBrinoLix mirrors the deep-link flag even when the requested race was not
                // found and visibleRace is null.
                _programState.value = programState.value.copy(
                    loading = false,
                    error = raceStateException,
                    track = track,
                    visibleRace = visibleRace,
                    launchBrinoLix = isDetailsDeepLink,
                    enableSwipeGesture = collapseBrinoLix
                )
            } catch (e: CdiNetworkException) {
                // Both catch clauses keep the previously visible race, because copy leaves
                // visibleRace unchanged.
                _programState.value =
                    programState.value.copy(loading = false, error = e, track = null)
            } catch (e: IllegalStateException) {
                _programState.value =
                    programState.value.copy(loading = false, error = e, track = null)
            }
        }
    }

    /**
     * Maps a list position to a race number and delegates, so the same rules as onRaceSelected
     * apply.
     */
    fun onRaceListPositionChanged(newPosition: Int) {
        if (newPosition == _programState.value.visibleRacePosition) {
            return
        }

        val track = _programState.value.track ?: return
        val races = track.races ?: return
        val race = races[newPosition]
        if (race != null) {
            onRaceSelected(race.raceNumber)
        }
    }

    /**
     * Selecting the race already shown, or a number the track does not have, changes nothing.
     */
    fun onRaceSelected(newRaceNumber: Int) {
        val previousRaceNumber = _programState.value.visibleRace?.raceNumber
        if (newRaceNumber == previousRaceNumber) {
            return
        }

        val track = _programState.value.track ?: return
        val races = track.races ?: return
        val visibleRace = races.firstOrNull { it.raceNumber == newRaceNumber }
        if (visibleRace != null) {
            _programState.value = programState.value.copy(visibleRace = visibleRace)
            // Only ancillary video stops on a race change; a playing race video keeps its layout
            // state.
            if (_programState.value.programLayoutState == ProgramLayoutState.ANCILLARY_VIDEO_PLAYING) {
                _programState.value = programState.value.copy(programLayoutState = VIDEO_STOPPED)
            }
        }
    }

    /**
     * The global SHOW_VIDEO toggle wins over the player state. Otherwise NoVideo maps to disabled,
     * Stopped to stopped, and Playing splits by source into race or ancillary.
     */
    fun onVideoStateChanged(
        playbackState: PlaybackState, videoSource: VideoSource
    ) {
        val programLayoutState = if (!FeatureToggles.SHOW_VIDEO.enabled) {
            VIDEO_DISABLED
        } else {
            when (playbackState) {
                is PlaybackState.NoVideo -> VIDEO_DISABLED
                is PlaybackState.Stopped -> VIDEO_STOPPED
                is PlaybackState.Playing -> {
                    if (videoSource == VideoSource.RACE) RACE_VIDEO_PLAYING else ANCILLARY_VIDEO_PLAYING
                }
            }
        }

        _programState.value =
            programState.value.copy(
                programLayoutState = programLayoutState
            )
    }

    /**
     * Clearing detailsLaunched lets the next load with launchDetailsData count as a details deep
     * link again.
     */
    fun resetBrinoLix() {
        _programBrinoLixNavState.value = _programBrinoLixNavState.value.copy(
            launchDetails = false, detailsLaunched = false, brinoLix = null
        )
    }

    /**
     * Parses the bet, finds the race's bet type whose code matches, sets the amount, then builds
     * runner entries and submits them. It returns silently when the data does not parse or no bet
     * type matches.
     */
    private suspend fun processQuickBet(
        quickBetData: String?,
        raceDate: String,
        coroutineContext: CoroutineContext
    ) {
        val quickBet = QuickBet.fromJson(quickBetData, coroutineContext) ?: return
        val betTypes = wagerRepo.getBetTypesForRace(
            quickBet.trackCode, quickBet.trackType, quickBet.raceNumber, raceDate
        )
        val betType = betTypes.firstOrNull {
            it.betTypeCode == quickBet.betType
        }
        if (betType == null) {
            return
        }

        wagerRepo.loadBetAmounts()
        val betAmountString = wagerRepo.getBetAmounts(betType)
        // The first amount from getBetAmounts, as a plain string, or null when the list is empty,
        // is passed to parseAmount together with the quick bet's own amount.
        val quickBetAmount = parseAmount(betAmountString.firstOrNull()?.toPlainString(), quickBet.betAmount)
        val readyToSubmitQuickBet = quickBet.copy(betAmount = quickBetAmount)
        val wager = Wager.create(
            readyToSubmitQuickBet.trackCode,
            readyToSubmitQuickBet.trackType,
            readyToSubmitQuickBet.raceNumber,
            betType,
            readyToSubmitQuickBet.betModifier,
            betAmount = quickBetAmount
        )

        val selectionCountPerWager: Int
        if (wager is MultiRaceBet) {
            val firstRaceForMultiRaceBet = wager.firstRace
            // Example: firstRace 3 and numPositions 4 give races 3 through 6, since until excludes
            // 7, and entry numbers 1 through 4.
            val lastRaceForMultiRaceBet = firstRaceForMultiRaceBet + betType.betTypeCode.numPositions
            selectionCountPerWager = wager.requiredSelectionCount
            val entriesForWagers =
                (firstRaceForMultiRaceBet until lastRaceForMultiRaceBet).map { raceNumber ->
                    val runners =
                        loadRunners(readyToSubmitQuickBet.trackCode, readyToSubmitQuickBet.trackType, raceNumber, raceDate)
                    val entryNumber = raceNumber - firstRaceForMultiRaceBet + 1
                    readyToSubmitQuickBet.buildRunnerList(runners, entryNumber, selectionCountPerWager)
                }

            wagerRepo.placeQuickBet(readyToSubmitQuickBet, betType, entriesForWagers.flatten())
        } else {
            val runners =
                loadRunners(
                    readyToSubmitQuickBet.trackCode,
                    readyToSubmitQuickBet.trackType,
                    readyToSubmitQuickBet.raceNumber,
                    raceDate
                )
            selectionCountPerWager = wager.requiredSelectionCount
            // A single-race bet builds one runner list for each entry key in the quick bet, all
            // from the same race's runners.
            val entriesForWager = readyToSubmitQuickBet.entries.keys.map { entryNumber ->
                readyToSubmitQuickBet.buildRunnerList(runners, entryNumber, selectionCountPerWager)
            }
            wagerRepo.placeQuickBet(readyToSubmitQuickBet, betType, entriesForWager.flatten())
        }
    }

    /**
     * Network failures are logged with the race's identifiers and turned into null, so one failing
     * race in a multi-race bet does not abort the others; callers pass the null into
     * buildRunnerList.
     */
    private suspend fun loadRunners(
        brisCode: String,
        trackType: TrackType,
        raceNumber: Int,
        raceDate: String
    ): List<Runner>? {
        val raceKey = Race.buildRaceKey(brisCode, trackType, raceNumber, raceDate)
        return try {
            trackRepo.fetchRunners(brisCode, trackType, raceNumber, raceKey, true)
        } catch (e: CdiNetworkException) {
            eventManager.logException(
                e,
                LogCategory.PROGRAM,
                mapOf(
                    "brisCode" to brisCode,
                    "trackType" to trackType,
                    "raceNumber" to raceNumber,
                    "raceDate" to raceDate
                )
            )
            null
        }
    }
}
