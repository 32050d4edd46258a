package com.zalrolin.android.features.brinezo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.favorites.StableAlertType
import app.state.AlertDialogState
import app.state2.BrineZoTab
import backend.BackendStandIn
import com.zalrolin.android.JobTest
import com.zalrolin.android.R
import com.zalrolin.android.RunningApp
import com.zalrolin.android.data.enums.RaceResultsErrors
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.models.RacesListItem
import com.zalrolin.android.features.ZalrolinDrawerActivity
import com.zalrolin.android.features.offers.OffersJobsTest.Companion.openFromDrawer
import com.zalrolin.android.features.raceresults.RaceResultsFragment
import com.zalrolin.android.ui.brinezo.BrineZoViewModel
import com.zalrolin.android.ui.races.raceresults.RaceResultsViewModel
import com.zalrolin.android.ui.races.todaysraces.TodaysRacesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * Stable alerts, adding to the stable, the favorites sync and race results, reached from the drawer against the
 * backend stand-in (testuser follows the runner Copper Lantern and the jockey Rosa Alvarez, and the track Maple Downs).
 */
@RunWith(RobolectricTestRunner::class)
class StableJobsTest : JobTest() {

    @Before
    fun composeFrames() = RunningApp.composeFrames()

    /**
     * Each test starts with the stand-in's own favorites (the next app reads the fresh backend's address), and with
     * a WorkManager of its own app, as a new process would have (WorkManager keeps its instance in a static).
     */
    @After
    fun freshBackendAndWorkManager() {
        BackendStandIn.stop()
        startBackend()
        for (instance in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(instance).apply { isAccessible = true }.set(null, null)
        }
    }

    private lateinit var drawer: ZalrolinDrawerActivity
    private val current: Fragment? get() = RunningApp.current(drawer)

    private fun stable(): BrineZoViewModel = ViewModelProvider(current as BrineZoFragment)[BrineZoViewModel::class.java]

    private fun openStable(): BrineZoViewModel {
        drawer = openFromDrawer(R.id.stable_alerts_graph)
        assertTrue(RunningApp.runUntil { current is BrineZoFragment && stable().uiState.hasItems })
        return stable()
    }

    /** The followed items of the selected tab: those racing today first, then the others. */
    private fun BrineZoViewModel.items() = uiState.activeFavoriteItems.map { it.favoriteItem } + uiState.nonActiveFavoriteItems

    private fun BrineZoViewModel.shown() = items().map { it.displayName }

    private fun BrineZoViewModel.jockeysDot() = uiState.tabRowState.tabs.map { it as BrineZoTab }.single { it.type == StableAlertType.JOCKEY }.showRedDot

    /** Types [text] in the stable's search bar and waits until the search finds [names]. */
    private fun BrineZoViewModel.searchFinds(text: String, vararg names: String) {
        showSearchBar()
        setSearchText(text)
        assertTrue(text, RunningApp.runUntil { listState.favoriteItemSearchResults.map { it.favoriteItem.displayName } == names.toList() })
    }

    /** Today's races as the drawer's start screen shows them, by track name: whether a stable runner is entered. */
    private fun stableEntries(): Map<String, Boolean> {
        RunningApp.host(drawer).navController.navigate(R.id.todaysRacesFragment)
        val races = { ViewModelProvider(current!!)[TodaysRacesViewModel::class.java].state }
        assertTrue(RunningApp.runUntil { current?.javaClass?.simpleName == "TodaysRacesFragment" && races().tracks.isNotEmpty() })
        return races().allTracks.filterIsInstance<RacesListItem.RaceEntry>().associate { it.trackName to it.hasStableEntry }
    }

    @Test
    fun stableAlertsShowTheFollowedRunnersAndJockeys() {
        val stable = openStable()
        assertEquals(listOf("Copper Lantern"), stable.shown())
        // He runs today: he is listed among the active favorites, with his race at Maple Downs.
        assertEquals(listOf("Maple Downs"), stable.uiState.activeFavoriteItems.single().races.map { it.trackName })
        // The jockeys' tab has races not yet seen; once it is viewed, its red dot clears and stays clear.
        assertTrue(RunningApp.runUntil { stable.jockeysDot() })
        stable.selectFavoriteTab(BrineZoTab(StableAlertType.JOCKEY))
        assertTrue(RunningApp.runUntil { stable.shown() == listOf("Rosa Alvarez") && !stable.jockeysDot() })
        // Her races today show their status: Maple Downs' races 1 (official), 2 and 3 (open).
        val races = { stable.uiState.activeFavoriteItems.flatMap { it.races }.associate { it.race.raceNumber to it.race.status } }
        assertTrue(RunningApp.runUntil { races() == mapOf(1 to TrackRaceStatus.OFFICIAL, 2 to TrackRaceStatus.OPEN, 3 to TrackRaceStatus.OPEN) })
        RunningApp.host(drawer).navController.navigate(R.id.stable_alerts_graph)
        assertTrue(RunningApp.runUntil { current is BrineZoFragment && stable() !== stable && stable().uiState.hasItems })
        RunningApp.runUntil(2) { false }
        assertFalse(stable().jockeysDot())
    }

    @Test
    fun aRunnerAddedToTheStableShowsInStableAlertsAndTodaysRacesUntilRemoved() {
        val stable = openStable()
        stable.searchFinds("steady", "Steady Stride")
        val found = stable.listState.favoriteItemSearchResults.single().favoriteItem
        RunningApp.host(drawer).navController.navigate(BrineZoFragmentDirections.actionBrineZoFragmentToAddToStableFragment(found))
        assertTrue(RunningApp.runUntil { current is AddToStableFragment })
        val add = ViewModelProvider(current!!)[AddToStableViewModel::class.java]
        assertTrue(RunningApp.runUntil { !add.uiState.loading })
        // Reached from stable alerts, the success view offers no second way back to them.
        assertFalse(add.uiState.showSuccessSecondaryButton)
        add.onSaveClicked()
        assertTrue(RunningApp.runUntil { add.uiState.showSuccessInfo })
        add.onBackClicked()
        assertTrue(RunningApp.runUntil { current is BrineZoFragment && "Steady Stride" in stable().shown() })
        assertEquals(true, stableEntries()["Elm Raceway"])

        RunningApp.host(drawer).navController.navigate(R.id.stable_alerts_graph)
        assertTrue(RunningApp.runUntil { current is BrineZoFragment && "Steady Stride" in stable().shown() })
        val item = stable().items().first { it.displayName == "Steady Stride" }
        stable().requestRemoveFavorite(item)
        stable().confirmRemoveFavorite(AlertDialogState.Companion.DialogButton.POSITIVE, item)
        assertTrue(RunningApp.runUntil { stable().shown() == listOf("Copper Lantern") })
        assertEquals(false, stableEntries()["Elm Raceway"])
    }

    /**
     * Splash → drawer with the favorites sync it starts, once the sync ends. Robolectric's network lacks validated
     * internet, which the splash checks before it starts the sync and the sync's constraint waits for.
     */
    private fun startWithTheSync(): WorkInfo {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        drawer = RunningApp.startDrawer()
        val work = { WorkManager.getInstance(drawer).getWorkInfosByTag("Favorites").get().singleOrNull() }
        assertTrue(RunningApp.runUntil { work()?.state?.isFinished == true })
        return work()!!
    }

    @Test
    fun theFavoritesSyncMarksTheFavouritesRunningToday() {
        RunningApp.signIn()
        assertEquals(WorkInfo.State.SUCCEEDED, startWithTheSync().state)
        val entries = stableEntries()
        assertEquals(true, entries["Maple Downs"])
        assertEquals(false, entries["Elm Raceway"])
        val races = ViewModelProvider(current!!)[TodaysRacesViewModel::class.java].state
        assertEquals(listOf("Maple Downs"), races.favoriteTracks.filterIsInstance<RacesListItem.RaceEntry>().map { it.trackName })
    }

    @Test
    fun stableSearchNeedsThreeLettersSearchesTheSelectedTabAndMarksWhatIsFollowed() {
        val stable = openStable()
        stable.showSearchBar()
        stable.setSearchText("co")
        RunningApp.runUntil(2) { false }
        assertTrue(stable.listState.favoriteItemSearchResults.isEmpty())
        stable.searchFinds("copper", "Copper Lantern")
        assertTrue(stable.listState.favoriteItemSearchResults.single().favoriteItem.isFavorite)
        stable.selectFavoriteTab(BrineZoTab(StableAlertType.TRAINER))
        stable.searchFinds("park", "June Park")
        assertFalse(stable.listState.favoriteItemSearchResults.single().favoriteItem.isFavorite)
    }

    @Test
    fun raceResultsShowTheDaysOfficialRacesAndARacesPayouts() {
        drawer = openFromDrawer(R.id.race_results_graph)
        val results = { ViewModelProvider(current as RaceResultsFragment)[RaceResultsViewModel::class.java] }
        assertTrue(RunningApp.runUntil { current is RaceResultsFragment && results().raceResultsState.tracksWithRaces.isNotEmpty() })
        val tracks = results().raceResultsState.tracksWithRaces
        assertEquals(listOf("MPD" to listOf(1), "ELR" to listOf(1)), tracks.map { it.brisCode to it.races.orEmpty().map { r -> r.raceNumber } })

        val maple = tracks.first()
        results().onRaceClick(maple.brisCode, maple.trackType, 1, current!!.viewLifecycleOwner)
        assertTrue(RunningApp.runUntil { results().raceResults.raceResults != null })
        val race = results().raceResults.raceResults!!
        assertEquals(listOf("3", "1", "2"), race.wpsPayouts.sortedBy { it.order }.map { it.programNumber })
        assertEquals(listOf("EX", "TR"), race.exoticPayouts.map { it.poolType.substringAfter(' ') })
    }

    @Test
    fun resultsAreByDateAndADayWithoutRacesSaysSo() {
        drawer = openFromDrawer(R.id.race_results_graph)
        val results = { ViewModelProvider(current as RaceResultsFragment)[RaceResultsViewModel::class.java] }
        assertTrue(RunningApp.runUntil { current is RaceResultsFragment && results().raceResultsState.tracksWithRaces.isNotEmpty() })
        val yesterday = Date.from(LocalDate.now().minusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant())
        results().selectDate(yesterday)
        assertTrue(RunningApp.runUntil { !results().raceResultsState.loading })
        assertTrue(results().raceResultsState.tracksWithRaces.isEmpty())
        assertEquals(RaceResultsErrors.RESULT_LIST_NO_DATA_ERROR, results().raceErrors)
        assertFalse(results().raceResultsState.showResultDetails)
    }
}
