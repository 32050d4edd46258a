/*
 * Keeps the carryover screen's state as Compose-observable values: the carryover lists and tabs,
 * the sort bottom sheet, and a StateFlow that carries a request to open a program with a quick
 * bet. onViewInitialized collects user changes, and each distinct value runs loadGarsalix, which
 * fetches the data, sorts it by the current sort selection and stores the result. The sort and tab
 * handlers work only on the data already held and never refetch. Every write replaces the whole
 * state with a copy.
 */
package com.zalrolin.android.ui.garsalix

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import account.models.CarryOver
import account.models.GarsalixData
import account.models.hasGarsalixForTab
import account.models.sortGarsalix
import account.models.sortMap
import analytics.AnalyticsEvent
import analytics.EventManager
import app.carryover.CarryoverBottomSheetState
import app.carryover.CarryoverSortType
import app.carryover.CarryoverUIState
import app.garsalix.CarryoverTab
import app.repositories.GarsalixRepository
import app.repositories.UserRepository
import app.util.getEmpty
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.network.models.bravotra.toJson
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.exceptions.GarsalixException
import com.zalrolin.android.features.account.accountHistory.ProgramActionState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

/**
 * The opt-in is needed for mapLatest in onViewInitialized.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class GarsalixViewModel(
    private val garsalixRepo: GarsalixRepository,
    private val trackRepository: TrackRepository,
    private val userRepo: UserRepository,
    private val eventManager: EventManager
) : ViewModel() {

    /**
     * Compose recomposes readers of this value when setGarsalixState assigns a new copy.
     */
    private val garsalixState: MutableState<CarryoverUIState> = mutableStateOf(CarryoverUIState())
    private val sortState: MutableState<CarryoverBottomSheetState> = mutableStateOf(CarryoverBottomSheetState())
    /**
     * Holds the latest navigation request built by onBetRaceClick.
     */
    private val programActionState: MutableStateFlow<ProgramActionState> = MutableStateFlow(
        ProgramActionState()
    )

    private fun setGarsalixState(state: CarryoverUIState) {
        garsalixState.value = state
    }

    private fun setSortState(state: CarryoverBottomSheetState) {
        sortState.value = state
    }

    /**
     * The argument comes from onViewInitialized: the logged-in user's state, or String.getEmpty()
     * when logged out.
     */
    private suspend fun loadGarsalix(raceDate: String?) {
        setGarsalixState(
            garsalixState.value.copy(
                loading = true
            )
        )
        // Each load resets the sort to amount-descending. The fresh data below is sorted by the
        // selection current when it arrives, so the sheet's selection matches the lists.
        setSortState(
            sortState
                .value
                .copy(
                    selectedSortType = CarryoverSortType.SORT_BY_AMOUNT_DESC
                )
        )

        // Inside this initializer garsalixState still means the property, because the local val
        // is not in scope until after its declaration. The result is written back only at the end.
        val garsalixState = try {
            // The value from fetchRaceDate becomes the first argument of fetchGarsalix; a null
            // raceDate is replaced by String.getEmpty().
            val trackId = trackRepository.fetchRaceDate()
            garsalixRepo.fetchGarsalix(trackId, raceDate ?: String.getEmpty()).let {
                // This is read after the fetch returns, so a sort chosen while loading applies.
                // For example, a user who picks another sort during the fetch gets both lists
                // sorted by that choice, not by amount-descending.
                val selectedSortType = sortState.value.selectedSortType
                val garsalixData = it.copy(
                    todaysGarsalix = it.todaysGarsalix.sortGarsalix(
                        selectedSortType
                    ),
                    futureGarsalix = it.futureGarsalix.toMap().sortMap(selectedSortType)
                )
                // Even a successful fetch shows the error state when the currently selected tab
                // has no garsalix.
                garsalixState.value.copy(
                    loading = false,
                    showError = !garsalixData.hasGarsalixForTab(garsalixState.value.tabs),
                    garsaLixData = garsalixData
                )
            }
        } catch (e: GarsalixException) {
            // Only GarsalixException is turned into an empty error state. Other exceptions
            // propagate out of the collecting coroutine.
            eventManager.logError(e)

            // Keeps the current tab and other fields, but replaces the data with an empty
            // GarsalixData.
            garsalixState.value.copy(
                loading = false,
                showError = true,
                garsaLixData = GarsalixData()
            )
        }
        // Until this write, readers see the copy with loading set to true.
        setGarsalixState(garsalixState)
    }

    /**
     * Each call launches its own collector in the owner's lifecycleScope, which stops when that
     * lifecycle is destroyed.
     */
    fun onViewInitialized(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            // Reload whenever the user's state changes; logged-out users get an empty value.
            userRepo.observeUser()
                .asFlow()
                .mapLatest { user ->
                    if (userRepo.isLoggedIn()) user?.state else String.getEmpty()
                }
                .distinctUntilChanged()
                .collect {
                    // Loads run one after another in collect. Because of distinctUntilChanged, two
                    // emissions with the same state, or repeated logged-out emissions, cause only
                    // one load.
                    loadGarsalix(it)
                }

        }
    }

    fun getGarsalixState(): CarryoverUIState = garsalixState.value

    fun getSortState(): CarryoverBottomSheetState = sortState.value

    /**
     * Returns the mutable flow itself, so holders can also assign to it.
     */
    fun getProgramActionState(): MutableStateFlow<ProgramActionState> = programActionState

    fun onBetRaceClick(carryover: CarryOver) {
        // The event is logged even when no quick bet results.
        eventManager.logEvent(AnalyticsEvent.GarsalixBetRace())

        // If toQuickBet or toJson returns null, programActionState is left unchanged.
        val quickBet = carryover.toQuickBet(BetTypes.fromString(carryover.poolCode))
        quickBet?.let {
            it.toJson()?.let { quickbetJson ->
                programActionState.value = ProgramActionState(
                    quickBet = quickbetJson,
                    navigateToProgram = true,
                    brisCode = carryover.brisCode,
                    raceDate = carryover.raceDate,
                    trackType = carryover.trackType,
                    raceNumber = carryover.raceNumber
                )
            }
        }
    }

    fun onCloseBottomSheet() {
        setSortState(sortState.value.copy(isVisible = false))
    }

    fun onSortIconClick() {
        setSortState(sortState.value.copy(isVisible = true))
    }

    /**
     * Selecting the sort that is already active returns early and leaves the sheet's visibility as
     * it is.
     */
    fun onSortTypeSelected(sortType: CarryoverSortType) {
        if (sortState.value.selectedSortType == sortType) {
            return
        }

        setSortState(
            sortState.value.copy(
                isVisible = false,
                selectedSortType = sortType
            )
        )

        // Re-sorts the lists already held. A load that is still running will also use this
        // selection when its result arrives.
        garsalixState.value.let {
            val todaysGarsalix = it.garsaLixData.todaysGarsalix
            val futureGarsalix = it.garsaLixData.futureGarsalix
            setGarsalixState(
                it.copy(
                    garsaLixData = it.garsaLixData.copy(
                        todaysGarsalix = todaysGarsalix.sortGarsalix(sortType),
                        futureGarsalix = futureGarsalix.sortMap(sortType)
                    )
                )
            )
        }
    }

    fun onTabSelected(tab: CarryoverTab) {
        if (tab == garsalixState.value.tabs) return

        // Only the FUTURE tab logs an analytics event.
        if (tab == CarryoverTab.FUTURE) {
            eventManager.logEvent(AnalyticsEvent.GarsalixFutureTab())
        }

        garsalixState.value.let {
            // For example, switching to a tab whose list is empty while no load is running sets
            // showError to true.
            val showError = when {
                // No error is shown while a load is running. loadGarsalix recomputes showError
                // when it finishes.
                it.loading -> false
                else -> !it.garsaLixData.hasGarsalixForTab(tab)
            }
            // Only selectedTabIndex is updated here, and it is set to the tab's ordinal.
            setGarsalixState(
                it.copy(
                    showError = showError,
                    tabRowState = it.tabRowState.copy(selectedTabIndex = tab.ordinal)
                )
            )
        }
    }
}
