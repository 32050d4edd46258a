/*
 * Tests the offers list, offer details and claims, the summary of a claimed contest, and the
 * carryovers screen, each reached from ZalrolinDrawerActivity after signing in. openFromDrawer
 * picks the drawer item; openOffers and openCarryovers then wait for data, details navigates
 * straight to an offer code, and claim waits for the offer's action to change. `current` reads the
 * live fragment through RunningApp on every access, so each check follows navigation. Claims
 * change state kept by BackendStandIn, so after every test the backend is stopped and started
 * again, and balances and claim states begin the same way for the next one.
 */
package com.zalrolin.android.features.offers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import account.models.CarryOver
import app.carryover.CarryoverSortType
import app.model.status.Offer
import backend.BackendStandIn
import com.zalrolin.android.JobTest
import com.zalrolin.android.R
import com.zalrolin.android.RunningApp
import com.zalrolin.android.data.enums.OfferActionTypes
import com.zalrolin.android.features.ZalrolinDrawerActivity
import com.zalrolin.android.features.garsalix.GarsalixFragment
import com.zalrolin.android.features.offers.offerDetails.GarsaTiaSummaryDialogFragment
import com.zalrolin.android.features.offers.offerDetails.GarsaTiaSummaryViewModel
import com.zalrolin.android.features.offers.offerDetails.OfferDetailsFragment
import com.zalrolin.android.features.offers.offerDetails.OfferDetailsViewModel
import com.zalrolin.android.features.offers.offersList.ActiveEndedOffersAdapter
import com.zalrolin.android.features.offers.offersList.OffersListFragment
import com.zalrolin.android.features.offers.offersList.OffersListFragmentDirections
import com.zalrolin.android.features.offers.offersList.OffersListPagerAdapter
import com.zalrolin.android.features.offers.offersList.OffersListViewModel
import com.zalrolin.android.features.offers.offersList.OffersListViewModel.OfferListTypes
import com.zalrolin.android.features.races.program.ProgramFragment
import com.zalrolin.android.ui.garsalix.GarsalixViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** Offers, the claimed-offer summary and carryovers, reached from the drawer against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OffersJobsTest : JobTest() {

    companion object {
        /** Signed in, splash → drawer, then the drawer's [item] as a tap on it selects it, once its toggle shows it. */
        fun openFromDrawer(item: Int): ZalrolinDrawerActivity {
            // Signs in before the drawer starts, so the drawer is built for a signed-in user.
            RunningApp.signIn()
            val drawer = RunningApp.startDrawer()
            val menu = drawer.views.zalrolinNavDrawer.menu
            // An item can start hidden; the wait lasts until it is visible, and
            // performIdentifierAction returns true only when the menu handled the item.
            assertTrue("item hidden", RunningApp.runUntil { menu.findItem(item).isVisible })
            assertTrue(menu.performIdentifierAction(item, 0))
            return drawer
        }
    }

    /** Claims are kept by the backend: each test starts with a fresh one (the next app reads its address). */
    @After
    fun freshBackend() {
        // Stopped first, then a new one started, so no claim from this test reaches the next.
        BackendStandIn.stop()
        startBackend()
    }

    /**
     * Assigned by openOffers or openCarryovers; every test calls one of them before touching
     * current.
     */
    private lateinit var drawer: ZalrolinDrawerActivity
    private val current: Fragment? get() = RunningApp.current(drawer)

    private fun list(): OffersListFragment = current as OffersListFragment

    /**
     * Empty when the current fragment is not the list or the adapter is not set yet, so polling it
     * inside runUntil never throws.
     */
    private fun pagerShown(): List<String> =
        ((current as? OffersListFragment)?.views?.allOffersList?.adapter as? OffersListPagerAdapter)?.currentList.orEmpty().map { it.offerCode }

    /**
     * Casts without checks, so it throws unless the list is current with its adapter set.
     */
    private fun rowsShown(): List<Offer> = (list().views.offersRecyclerview.adapter as ActiveEndedOffersAdapter).currentList

    private fun openOffers(): OffersListFragment {
        drawer = openFromDrawer(R.id.offers_graph)
        // Three offers in the pager means the list has loaded.
        assertTrue(RunningApp.runUntil { pagerShown().size == 3 })
        return list()
    }

    /** The offer details for [code], as the list's search opens them, once the offer has loaded. */
    private fun details(code: String): OfferDetailsViewModel {
        // Popping back to the list without removing it, then navigating, makes every call start
        // from the list, even when details for another code are showing.
        RunningApp.host(drawer).navController.run {
            popBackStack(R.id.offersListFragment, false)
            navigate(OffersListFragmentDirections.actionOffersListToOfferDetails(code))
        }
        // Yields a model only for a details fragment whose offerCode argument matches, so a
        // previous code's screen is never taken for this one.
        val details = {
            (current as? OfferDetailsFragment)?.takeIf { it.arguments?.getString("offerCode") == code }?.let { ViewModelProvider(it)[OfferDetailsViewModel::class.java] }
        }
        // Either the offer loaded or the not-found view shows; that second case lets details
        // return a model whose offer is null.
        assertTrue(RunningApp.runUntil { details()?.offer != null || details() != null && (current as OfferDetailsFragment).views.offerNotFound.isShown })
        return details()!!
    }

    /** Claims [code] with the details screen's action button and waits until the offer no longer offers a claim. */
    private fun claim(code: String): OfferDetailsViewModel {
        val offer = details(code)
        // Only an offer whose action is CLAIM_NOW can be claimed here.
        assertEquals(OfferActionTypes.CLAIM_NOW, offer.offer!!.actionType)
        (current as OfferDetailsFragment).views.actionButton.performClick()
        // The claim mutates the offer before the screen shows it; the button stops loading once it does.
        assertTrue(RunningApp.runUntil { offer.offer?.actionType != OfferActionTypes.CLAIM_NOW && !(current as OfferDetailsFragment).views.actionButton.isLoading })
        return offer
    }

    /**
     * Read from the backend's own state for testuser, not from the app's screen.
     */
    private fun balance() = BackendStandIn.state().findUser("testuser").balance

    @Test
    fun theOffersListShowsTheOffersAndAClaimPaysTheCredit() {
        openOffers()
        // The newest first.
        assertEquals(listOf("FREE10", "MAPLECUP", "WELCOME50"), pagerShown())
        val free = claim("FREE10")
        assertEquals(OfferActionTypes.CLAIMED, free.offer!!.actionType)
        assertTrue((current as OfferDetailsFragment).views.doneStatus.isShown)
        // The same 260.00 is asserted after the repeated claim below, showing the second claim
        // pays nothing.
        assertEquals(BigDecimal("260.00"), balance())
    }

    @Test
    fun aClaimedContestOpensItsSummaryWithTheLeaderboard() {
        openOffers()
        // A contest claim turns its action into BET_NOW rather than CLAIMED.
        assertEquals(OfferActionTypes.BET_NOW, claim("MAPLECUP").offer!!.actionType)
        RunningApp.host(drawer).navController.popBackStack()
        assertTrue(RunningApp.runUntil { current is OffersListFragment })
        // Tabs are picked by the enum's ordinal, so tab order must match the order OfferListTypes
        // declares.
        list().views.offersTablayout.getTabAt(OfferListTypes.ACTIVE.ordinal)!!.select()
        assertTrue(RunningApp.runUntil { rowsShown().map { it.offerCode } == listOf("MAPLECUP") })
        assertTrue(RunningApp.runUntil { list().views.offersRecyclerview.findViewHolderForAdapterPosition(0) != null })
        list().views.offersRecyclerview.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The summary dialog is looked up by its TAG in the list's child fragment manager.
        val summary = { list().childFragmentManager.findFragmentByTag(GarsaTiaSummaryDialogFragment.TAG) }
        assertTrue(RunningApp.runUntil { summary() != null })
        // Re-reads uiState on each call, so the wait sees each update.
        val state = { ViewModelProvider(summary()!!)[GarsaTiaSummaryViewModel::class.java].uiState }
        assertTrue(RunningApp.runUntil { state().offer?.tracker != null })
        val board = state().offer!!.tracker!!.leaderboardEntries
        // Alex T must lead the board; Test R may appear anywhere in it.
        assertEquals("Alex T", board.first().name)
        assertTrue(board.any { it.name == "Test R" })
    }

    @Test
    fun offersAreFilteredByListAndAClaimIsRefusedForAnUnknownCodeOrMadeTwice() {
        openOffers()
        claim("FREE10")
        // A second claim of the same code pays nothing more.
        (ViewModelProvider(current!!)[OfferDetailsViewModel::class.java]).claimOffer()
        // A bounded run with a never-true condition, only to let the second claim finish before
        // the balance is read.
        RunningApp.runUntil(3) { false }
        assertEquals(BigDecimal("260.00"), balance())
        claim("MAPLECUP")
        // A code that names no offer shows "not found", with no offer to claim.
        assertNull(details("NOSUCHCODE").offer)
        assertEquals(drawer.getString(R.string.offer_details_not_found), (current as OfferDetailsFragment).views.offerNotFound.text.toString())
        assertFalse((current as OfferDetailsFragment).views.actionButton.isShown)

        RunningApp.host(drawer).navController.popBackStack()
        assertTrue(RunningApp.runUntil { current is OffersListFragment })
        val offers = ViewModelProvider(list())[OffersListViewModel::class.java]
        // Once FREE10 is claimed, the pager lists only MAPLECUP and WELCOME50.
        assertTrue(RunningApp.runUntil { pagerShown() == listOf("MAPLECUP", "WELCOME50") })
        // The active tab lists the claimed contest MAPLECUP; the ended tab lists the claimed
        // FREE10.
        for ((type, codes) in listOf(OfferListTypes.ACTIVE to listOf("MAPLECUP"), OfferListTypes.ENDED to listOf("FREE10"))) {
            list().views.offersTablayout.getTabAt(type.ordinal)!!.select()
            // Selecting a tab must update the model's visibleOffersList before the rows are
            // compared.
            assertEquals(type, offers.visibleOffersList)
            assertTrue(type.name, RunningApp.runUntil { rowsShown().map { it.offerCode } == codes })
        }
    }

    private fun openCarryovers(): GarsalixViewModel {
        drawer = openFromDrawer(R.id.garsalixFragment)
        val carryovers = { ViewModelProvider(current as GarsalixFragment)[GarsalixViewModel::class.java] }
        // Loaded means the carryovers fragment is current and today's list is not empty.
        assertTrue(RunningApp.runUntil { current is GarsalixFragment && carryovers().getGarsalixState().garsaLixData.todaysGarsalix.isNotEmpty() })
        return carryovers()
    }

    private fun GarsalixViewModel.shown(): List<CarryOver> = getGarsalixState().garsaLixData.todaysGarsalix

    @Test
    fun carryoversListTheOpenPoolsAndBetARaceOpensItsProgram() {
        val carryovers = openCarryovers()
        assertFalse(carryovers.getGarsalixState().showError)
        // In shown order as brisCode and race pairs: MPD race 3 first, then ELR race 2.
        assertEquals(listOf("MPD" to 3, "ELR" to 2), carryovers.shown().map { it.brisCode to it.raceNumber })
        carryovers.onBetRaceClick(carryovers.shown().first())
        assertTrue(RunningApp.runUntil { current is ProgramFragment })
        // Betting the first carryover, MPD, opens the program with its race number 3 as raceId.
        assertEquals(3, current!!.requireArguments().getInt("raceId"))
    }

    @Test
    fun carryoversSortByAmountNameAndPool() {
        val carryovers = openCarryovers()
        // Each sort type with the order it must give; amount ascending puts ELR first, so ELR's
        // amount is below MPD's, and each descending order is the reverse of its ascending one.
        for ((sort, order) in listOf(
            CarryoverSortType.SORT_BY_AMOUNT_ASC to listOf("ELR", "MPD"),
            CarryoverSortType.SORT_ALPHABETICALLY_ASC to listOf("ELR", "MPD"),
            CarryoverSortType.SORT_ALPHABETICALLY_DESC to listOf("MPD", "ELR"),
            CarryoverSortType.SORT_BY_TYPE_ASC to listOf("MPD", "ELR"),
            CarryoverSortType.SORT_BY_TYPE_DESC to listOf("ELR", "MPD"),
            CarryoverSortType.SORT_BY_AMOUNT_DESC to listOf("MPD", "ELR")
        )) {
            carryovers.onSortTypeSelected(sort)
            // The selected sort is checked in the sort state first, then the order of the list
            // itself.
            assertEquals(sort, carryovers.getSortState().selectedSortType)
            assertEquals(sort.name, order, carryovers.shown().map { it.brisCode })
        }
    }
}
