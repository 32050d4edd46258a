/*
 * Tests placing wagers from a race's page and working with them in My Bets, with the review prompt
 * and bet rules alongside. ReviewServices supplies Robolectric shadows for the Play review manager
 * and Firebase remote config, and records each activity a review flow launches on. WagerJobTest
 * opens a race page from today's races and drives its RaceViewModel to build and submit bets. It
 * then checks the result sheet, My Bets' view model and BackendStandIn's balance. The rule tests
 * build Wager and TransactionDetailsState objects directly to check totals, limits, modifier
 * changes, leg selections and cancel eligibility without any screen.
 */
package com.zalrolin.android.features.bets

import account.models.AccountTransaction
import account.models.acceptedWager
import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.bet.BetModifier
import app.bet.BetType
import app.bet.SelectedRunner
import app.bet.Wager
import app.state.TransactionDetailsState
import backend.BackendStandIn
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zalrolin.android.JobTest
import com.zalrolin.android.R
import com.zalrolin.android.RunningApp
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.WagerErrors
import com.zalrolin.android.data.models.RacesListItem
import com.zalrolin.android.exceptions.WagerException
import com.zalrolin.android.features.ZalrolinDrawerActivity
import com.zalrolin.android.features.evtavio.EvtaVioFragment
import com.zalrolin.android.features.races.program.ProgramFragment
import com.zalrolin.android.features.races.program.ProgramFragmentArgs
import com.zalrolin.android.features.races.program.ProgramViewModel
import com.zalrolin.android.features.races.program.race.RaceFragment
import com.zalrolin.android.features.races.program.race.RaceViewModel
import com.zalrolin.android.features.races.program.race.RunnersListAdapter
import com.zalrolin.android.features.races.program.race.WagerResultBottomSheet
import com.zalrolin.android.ui.evtavio.EvtaVioViewModel
import com.zalrolin.android.ui.races.todaysraces.TodaysRacesViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import ui.evtavio.BetMenuAction
import ui.evtavio.EvtaVioTabs
import java.math.BigDecimal
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The services the review prompt asks, which Robolectric lacks: the Play Store's review service (Play's own fake,
 * keeping the activity each prompt shows on) and Firebase's remote config server (a fetch finds nothing new, so the
 * app reads the values it holds).
 */
object ReviewServices {
    /**
     * Lives in an object, so it is shared by every test in the process. The threshold test clears
     * it before each check.
     */
    val prompted = mutableListOf<Activity>()

    @Implements(ReviewManagerFactory::class)
    class PlayStore {
        companion object {
            /**
             * JvmStatic makes this a real static method, matching the static create it shadows.
             */
            @JvmStatic
            @Implementation
            fun create(context: Context): ReviewManager = object : FakeReviewManager(context) {
                // The Task from Play's fake is returned unchanged; the activity is recorded when
                // the flow is launched.
                override fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void> =
                    super.launchReviewFlow(activity, info).also { prompted += activity }
            }
        }
    }

    /**
     * Shadows the instance method. The fetch completes at once with false, so no network is used
     * and the app reads the remote values it already holds.
     */
    @Implements(FirebaseRemoteConfig::class)
    class RemoteConfigServer {
        @Implementation
        fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)
    }
}

/**
 * Placing a wager from a race's page and My Bets (active and ended bets, cancel, bet again), from the app's start
 * against the backend stand-in (testuser: $250.00), then the bet rules the jobs rest on.
 */
@RunWith(RobolectricTestRunner::class)
class WagerJobTest : JobTest() {

    /**
     * Set by openRace. The review-threshold test uses its own local drawer instead.
     */
    private lateinit var drawer: ZalrolinDrawerActivity

    private val balance get() = BackendStandIn.state().findUser("testuser").balance

    /** Signed in, today's races → [track]'s program → its next race's page showing its runners (as RaceJobsTest). */
    private fun openRace(track: String = "Maple Downs"): RaceFragment {
        // Called before the activity starts, so the race screens come up with infinite animations
        // paused.
        RunningApp.pauseInfiniteAnimations()
        drawer = RunningApp.startDrawer()
        RunningApp.signIn()
        // Looks up the current fragment's view model on each call, because navigation soon
        // replaces today's races.
        val todaysRaces = { ViewModelProvider(RunningApp.current(drawer)!!)[TodaysRacesViewModel::class.java].state }
        assertTrue(RunningApp.runUntil { todaysRaces().tracks.isNotEmpty() })
        // Takes the first race entry for the track; first throws if the track has no race today.
        val race = todaysRaces().allTracks.filterIsInstance<RacesListItem.RaceEntry>().first { it.trackName == track }.race
        // trackName is passed empty; track, type, race number and key come from the race.
        val args = ProgramFragmentArgs(race.track, race.trackType, race.raceNumber, trackName = "", trackKey = race.trackKey)
        // Navigates to the races graph with these program arguments as the bundle.
        RunningApp.host(drawer).navController.navigate(R.id.races_graph, args.toBundle())
        var page: RaceFragment? = null
        // Waits in turn for the program's data, for the pager's RaceFragment whose raceNumber
        // argument matches, and for its runner list to fill. The lambda keeps the last page found.
        assertTrue(RunningApp.runUntil {
            val program = RunningApp.current(drawer) as? ProgramFragment
            page = program?.takeIf { ViewModelProvider(it)[ProgramViewModel::class.java].programState.value.hasData }?.childFragmentManager
                ?.fragments?.filterIsInstance<RaceFragment>()?.firstOrNull { it.arguments?.getInt("raceNumber") == race.raceNumber }
            (page?.views?.runnersRecycler?.adapter as? RunnersListAdapter)?.currentList.orEmpty().isNotEmpty()
        })
        return page!!
    }

    /**
     * Scoped to the race page, so each page in the pager has its own view model.
     */
    private fun RaceFragment.model() = ViewModelProvider(this)[RaceViewModel::class.java]

    /**
     * On the bet builder: [type], the runners of [programNumbers] (first position), the [amount]; then Place. The
     * choice is made again until the builder shows it: the pager's other race pages choose their own default bets as
     * they load, in the one bet the app holds.
     */
    private fun RaceFragment.bet(type: BetTypes, amount: String, vararg programNumbers: String) {
        val vm = model()
        val runners = (views.runnersRecycler.adapter as RunnersListAdapter).currentList
        assertTrue(RunningApp.runUntil {
            val builder = vm.betBuilderState.value
            // Amounts are compared with compareTo, so "5" matches 5.00. The builder and submit
            // button are expected visible and enabled only when runners are given, so a bet
            // without runners expects both off.
            val shown = vm.wagerBarState.value.selectedWagerType == type && builder.betAmount?.compareTo(BigDecimal(amount)) == 0 &&
                builder.isVisible == programNumbers.isNotEmpty() && vm.wagerSubmitState.value.isEnabled == programNumbers.isNotEmpty()
            // Re-applies type, runners and amount only while the state differs, and the loop
            // checks again on the next poll.
            if (!shown) {
                vm.wagerBarState.value.wagerTypes.firstOrNull { it.betTypeCode == type }?.let(vm::onWagerTypeSelected)
                programNumbers.forEach { pn -> vm.onRunnerSelectionChanged(runners.first { it.programNumber == pn }, true, 0, emptyList()) }
                vm.onBetAmountChanged(amount)
            }
            shown
        })
        // Submitted only after the loop has confirmed the builder shows this bet.
        views.betBuilderContainer.submitWager.performClick()
    }

    /** The result sheet the race's page shows, once it says [message]. */
    private fun RaceFragment.resultSheet(message: Int): WagerResultBottomSheet {
        var sheet: WagerResultBottomSheet? = null
        assertTrue(RunningApp.runUntil {
            // The sheet is found by its tag. Its description is read only once the view exists and
            // must equal the resource text exactly.
            sheet = childFragmentManager.findFragmentByTag("wager_result_dialog") as? WagerResultBottomSheet
            sheet?.view?.let { sheet!!.views.description.text.toString() } == getString(message)
        })
        return sheet!!
    }

    /** My Bets once today's bets are fetched, its [tab] showing; from the drawer's menu unless [shown]. */
    private fun myBets(tab: EvtaVioTabs, shown: Boolean = false): EvtaVioViewModel {
        // Skipped when the success sheet's action has already opened My Bets.
        if (!shown) assertTrue(drawer.views.zalrolinNavDrawer.menu.performIdentifierAction(R.id.evtaVioFragment, 0))
        assertTrue(RunningApp.runUntil { RunningApp.current(drawer) is EvtaVioFragment })
        val vm = ViewModelProvider(RunningApp.current(drawer)!!)[EvtaVioViewModel::class.java]
        // Selects the tab before waiting, so the wait covers that tab's fetch.
        vm.onTabSelected(tab)
        assertTrue(RunningApp.runUntil { !vm.listState.loading })
        return vm
    }

    /** The newest bet [vm]'s list shows, once [done] holds for it. */
    private fun newest(vm: EvtaVioViewModel, done: (AccountTransaction) -> Boolean): AccountTransaction {
        // Waits until the list is non-empty and its first bet satisfies done.
        assertTrue(RunningApp.runUntil { vm.listState.betsList.firstOrNull()?.let(done) == true })
        return vm.listState.betsList.first()
    }

    @Test
    fun aPlacedWagerLowersTheBalanceAndShowsInMyBets() {
        val race = openRace()
        val before = balance
        race.bet(BetTypes.WIN, "5", "2")
        // The success sheet's action opens My Bets, which lists the bet first.
        race.resultSheet(R.string.wager_submit_status_success).views.successActionButton.performClick()
        // compareTo ignores scale, so a total of 5.00 matches 5.
        val bet = newest(myBets(EvtaVioTabs.ACTIVE, shown = true)) { it.wagerTotal.compareTo(BigDecimal(5)) == 0 }
        // For example, $250.00 before gives $245.00 after.
        assertEquals(before - BigDecimal("5.00"), balance)
        assertEquals(listOf("Maple Downs", "2", BetTypes.WIN), listOf(bet.trackName, bet.runners, bet.betType))
        // Back from there leads to today's races, not to the race's page.
        drawer.onBackPressedDispatcher.onBackPressed()
        // Compared by class simple name.
        assertTrue(RunningApp.runUntil { RunningApp.current(drawer)?.javaClass?.simpleName == "TodaysRacesFragment" })
    }

    @Test
    @Config(shadows = [ReviewServices.PlayStore::class, ReviewServices.RemoteConfigServer::class])
    fun myBetsOpenedByAPlacedWagerAsksForAReview() {
        val race = openRace()
        // The toggle and remote default are set after the race opens but before the bet is placed.
        RunningApp.setToggle("AFF_APP_RATINGS", true)
        RunningApp.remoteDefaults(mapOf("request_review" to true))
        race.bet(BetTypes.WIN, "5", "2")
        race.resultSheet(R.string.wager_submit_status_success).views.successActionButton.performClick()
        myBets(EvtaVioTabs.ACTIVE, shown = true)
        // Exactly one prompt, on the drawer activity.
        assertTrue(RunningApp.runUntil { ReviewServices.prompted == listOf<Activity>(drawer) })
    }

    @Test
    @Config(shadows = [ReviewServices.PlayStore::class, ReviewServices.RemoteConfigServer::class])
    fun aReviewIsAskedOnlyWithTheToggleTheRemoteFlagAndASessionPastItsThreshold() {
        val drawer = RunningApp.startDrawer()
        // Backdates the session start by sessionMinutes and reports whether a prompt followed.
        fun asks(sessionMinutes: Long): Boolean {
            ReviewServices.prompted.clear()
            RunningApp.onMain { drawer.launchInAppReviewFlow(Date(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(sessionMinutes))) }
            // A condition that never holds lets pending work run before prompted is read; the
            // outcome is ignored.
            RunningApp.runUntil(1) { false }
            return ReviewServices.prompted.isNotEmpty()
        }
        // A threshold of 20 minutes.
        RunningApp.remoteDefaults(mapOf("request_review" to true, "in_app_review_session_duration_minutes" to 20))
        // The stand-in turns the review toggle off.
        assertFalse(asks(60))
        RunningApp.setToggle("AFF_APP_RATINGS", true)
        // A session of exactly 20 minutes is not past the threshold, while 21 is.
        assertFalse(asks(20))
        assertTrue(asks(21))
        RunningApp.remoteDefaults(mapOf("request_review" to false))
        // Setting request_review to false stops prompts even well past the threshold.
        assertFalse(asks(60))
    }

    @Test
    fun myBetsCancelsAWagerWithARefundThenBetsItAgain() {
        val race = openRace()
        val before = balance
        race.bet(BetTypes.WIN, "10", "1")
        // Waits for the $10 to leave the balance before opening My Bets.
        assertTrue(RunningApp.runUntil { balance == before - BigDecimal("10.00") })
        val vm = myBets(EvtaVioTabs.ACTIVE)
        vm.onBetClick(newest(vm) { it.wagerTotal.compareTo(BigDecimal(10)) == 0 })
        // hasPayout is true for an active wager the backend lets be cancelled, as the last rule
        // test shows.
        assertTrue(vm.transactionState.hasPayout)
        // CANCEL only opens the confirmation; onCancelWagerClick sends the cancel.
        vm.onActionSelected(BetMenuAction.CANCEL, drawer)
        assertTrue(vm.cancelWagerActionState.showCancelWagerView)
        vm.onCancelWagerClick()
        assertTrue(RunningApp.runUntil { !vm.transactionState.show && !vm.listState.loading })
        // The refund restores the balance exactly.
        assertEquals(before, balance)
        // The cancelled bet has ended; from there it is bet again.
        vm.onTabSelected(EvtaVioTabs.ENDED)
        // The cancelled bet moves to the ended tab with status "Cancelled".
        vm.onBetClick(newest(vm) { it.status == "Cancelled" })
        assertTrue(vm.transactionState.betAction.isVisible)
        vm.onActionSelected(BetMenuAction.BET_ACTION, drawer)
        // Betting again places the same $10 bet, lowering the balance again, and reports success
        // in the snack bar.
        assertTrue(RunningApp.runUntil { balance == before - BigDecimal("10.00") && vm.snackBarState.isSuccess })
        // The list is fetched again and stops loading.
        assertTrue(RunningApp.runUntil { !vm.listState.loading })
    }

    @Test
    fun aWagerOnARaceMadeOfficialEndsWithItsPayout() {
        val race = openRace("Elm Raceway")
        val before = balance
        race.bet(BetTypes.WIN, "2", "3")
        assertTrue(RunningApp.runUntil { balance == before - BigDecimal("2.00") })
        // A $1 trifecta box of 1, 2 and 3 ($6): the data lists only the race's exacta result.
        val vm = race.model()
        val trifecta = vm.wagerBarState.value.wagerTypes.first { it.betTypeCode == BetTypes.TRIFECTA }
        val runners = (race.views.runnersRecycler.adapter as RunnersListAdapter).currentList.filter { it.programNumber in listOf("1", "2", "3") }
        // Re-applied each poll, since other race pages can reset the one shared bet. It selects
        // trifecta and box, then adds runners 1, 2 and 3 not yet picked at $1. A box of three has
        // 3×2×1 = 6 orders, so $6.
        assertTrue(RunningApp.runUntil {
            vm.onWagerTypeSelected(trifecta)
            vm.onModifierSelected(BetTypes.TRIFECTA.modifiers.first { it is BetModifier.BoxModifier })
            val picked = vm.getCurrentWager()?.selectedRunnerList.orEmpty().map { it.bettingInterest }
            runners.filter { it.bettingInterest !in picked }.forEach { vm.onRunnerSelectionChanged(it, true, 0, emptyList()) }
            vm.onBetAmountChanged("1")
            vm.betBuilderState.value.betTotal?.compareTo(BigDecimal(6)) == 0 && vm.wagerSubmitState.value.isEnabled
        })
        race.views.betBuilderContainer.submitWager.performClick()
        // The $2 win plus the $6 box: $8 in all.
        assertTrue(RunningApp.runUntil { balance == before - BigDecimal("8.00") })
        BackendStandIn.state().sendOff("ELR", 2)
        // 3-1-2: both bets pay, and the balance has it.
        val bets = myBets(EvtaVioTabs.ENDED)
        val paid = { bets.listState.betsList.filter { it.status == "Complete" && it.payout > BigDecimal.ZERO } }
        // Only completed bets with a payout above zero count; both are expected.
        assertTrue(RunningApp.runUntil { paid().size == 2 })
        // Before, minus $8 staked, plus the sum of both payouts.
        assertEquals(before - BigDecimal("8.00") + paid().sumOf { it.payout }, balance)
    }

    @Test
    fun aWagerOverTheBalanceOffersADepositAndOneWithNoRunnerIsNotPlaced() {
        val race = openRace()
        val before = balance
        // $300 exceeds the $250.00 balance, so the backend refuses it.
        race.bet(BetTypes.WIN, "300", "4")
        // Refused by the backend: the sheet offers a deposit.
        val sheet = race.resultSheet(R.string.wager_error_insufficient_funds)
        // The deposit button is shown only on this refusal.
        assertTrue(sheet.views.actionButton.isShown)
        sheet.dismiss()

        // No runner: Place stays disabled, and the bet is refused before it is sent.
        race.views.betBuilderContainer.closeButton.performClick()
        race.bet(BetTypes.WIN, "5")
        assertFalse(race.views.betBuilderContainer.submitWager.isEnabled)
        // Calls the view model directly, bypassing the disabled button.
        race.model().onPlaceWager(drawer)
        // With no runners the total is zero, which is below the $1 minimum.
        race.resultSheet(R.string.wager_error_bet_amount_below_min)
        assertEquals(before, balance)
    }

    // ---- rules ----

    /** A bet of [type] with limits $1 to $5,000 (key, box and straight alike) and [picks] as runner to position. */
    private fun wager(type: BetTypes, modifier: BetModifier?, amount: String, vararg picks: Pair<Int, Int>): Wager {
        // One pair gives the same $1 to $5,000 limit to every modifier slot of BetType.
        val (min, max) = BigDecimal.ONE to BigDecimal(5000)
        val betType = BetType(type, BigDecimal(2), "MPD", TrackType.Thoroughbred, 2, null, min, max, min, max, min, max)
        // Race 2 at MPD. Each pick becomes a SelectedRunner with its runner and position.
        return Wager.create("MPD", TrackType.Thoroughbred, 2, betType, modifier, BigDecimal(amount),
            picks.map { (runner, position) -> SelectedRunner(runner, position, emptyList()) })
    }

    /**
     * Runs the suspending total with runBlocking. stripTrailingZeros lets assertEquals, which
     * counts scale, compare 4.00 with 4.
     */
    private fun total(w: Wager) = runBlocking { w.calculateBetTotal() }.stripTrailingZeros()

    @Test
    fun aBetCostsTheAmountForEachCombinationItsTypeAndRunnersMake() {
        // Two win runners at $2: 2 × $2 = $4.
        assertEquals(BigDecimal("4"), total(wager(BetTypes.WIN, null, "2", 1 to 1, 2 to 1)))
        val box = BetTypes.EXACTA.modifiers.first { it is BetModifier.BoxModifier }
        // Exacta box of three runners: 3×2 = 6 orders at $1.
        assertEquals(BigDecimal("6"), total(wager(BetTypes.EXACTA, box, "1", 1 to 1, 2 to 1, 4 to 1)))
        val straight = BetTypes.TRIFECTA.modifiers.first()
        // Straight trifecta with first {1,2}, second {1,2} and third {4}: only 1-2-4 and 2-1-4 use
        // distinct runners, so $2.
        assertEquals(BigDecimal("2"), total(wager(BetTypes.TRIFECTA, straight, "1", 1 to 1, 2 to 1, 1 to 2, 2 to 2, 4 to 3)))
        // Daily double with leg 1 {1,2} and leg 2 {2}: 2×1 combinations at $2 = $4. One runner may
        // appear in both legs.
        assertEquals(BigDecimal("4"), total(wager(BetTypes.DAILY_DOUBLE, null, "2", 1 to 1, 2 to 1, 2 to 2)))
        // No runners means no combinations and a total of zero.
        assertEquals(BigDecimal.ZERO, total(wager(BetTypes.WIN, null, "2")))
    }

    @Test
    fun aBetIsPlacedOnlyWithinItsTypesLimits() {
        val box = BetTypes.EXACTA.modifiers.first { it is BetModifier.BoxModifier }
        val exacta = wager(BetTypes.EXACTA, box, "1", 1 to 1, 2 to 1)
        // A $2 total passes validation without throwing.
        exacta.validateBetAmount(total(exacta))
        assertTrue(exacta.isValidBetAmount(total(exacta)))
        // If nothing is thrown, exceptionOrNull is null and the cast fails the test.
        val refused = runCatching { wager(BetTypes.WIN, null, "2").validateBetAmount(BigDecimal.ZERO) }.exceptionOrNull() as WagerException
        assertEquals(WagerErrors.MIN_BET_AMOUNT, refused.errorType)
    }

    @Test
    fun changingTheModifierKeepsWhatTheNewOneCanUse() {
        // Destructures the first three modifiers in order as straight, box and key.
        val (straight, box, key) = BetTypes.TRIFECTA.modifiers
        val picked = wager(BetTypes.TRIFECTA, straight, "1", 1 to 1, 2 to 2, 4 to 3)
        // Boxed, the runners beyond the box's positions move onto its last one; keyed, the choice starts afresh.
        assertEquals(setOf(1), picked.copy(selectedModifier = box)!!.selectedRunnerList.map { it.position }.toSet())
        assertTrue(picked.copy(selectedModifier = key)!!.selectedRunnerList.isEmpty())
        // Selections are joined by position with slashes.
        assertEquals("1/2/4", picked.formatSelections())
    }

    @Test
    fun aFavoriteDroppedFromOneLegOfAMultiRaceBetStaysPickedInTheOtherLeg() {
        val runners = openRace().model().runnersListState.value.runners
        // The first runner's betting interest is picked in both legs.
        val pick = runners.first().bettingInterest
        val double = wager(BetTypes.DAILY_DOUBLE, null, "2", pick to 1, pick to 2)
        // In the first leg's race (race 2) the pick's runners are all the favorite: only that leg loses it.
        val favorites = runners.map { it.copy(liveOddsFavorite = it.bettingInterest == pick) }
        // Only the leg-2 selection of the pick remains.
        assertEquals(listOf(SelectedRunner(pick, 2, emptyList())), double.getActiveSelections(favorites, 2))
    }

    @Test
    fun onlyAnActiveWagerTheBackendAllowsCanBeCancelled() {
        // hasPayout is read from a fresh state built from acceptedWager with only these fields
        // changed.
        fun canCancel(pending: Boolean, allowed: Boolean) = TransactionDetailsState(
            show = true, transaction = acceptedWager.copy(amount = BigDecimal("2.00"), pending = pending, cancelAllowed = allowed)
        ).hasPayout
        // Cancelling needs the wager to be both pending and allowed; either one alone is refused.
        assertTrue(canCancel(pending = true, allowed = true))
        assertFalse(canCancel(pending = true, allowed = false))
        assertFalse(canCancel(pending = false, allowed = true))
    }
}
