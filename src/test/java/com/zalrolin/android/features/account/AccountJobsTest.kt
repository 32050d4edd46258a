/*
 * Drives the account area end to end under Robolectric. Each test starts the drawer activity,
 * signs in and may place win bets through the app's own RacingApi, then opens the account menu and
 * works through one screen. Compose screens are read by walking their semantics tree, matching
 * nodes by text or content description and invoking their click or set-text actions. View-based
 * screens are driven through their view bindings. Results are checked on screen, in the screen's
 * view model and against BackendStandIn's record for testuser. openAccount must run first, since
 * it sets drawer, which every lookup of the current fragment needs.
 */
package com.zalrolin.android.features.account

import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.bet.BetType
import app.data.remote.RacingApi
import app.settings.UserInfoSettings
import app.settings.UserSettings
import app.settings.getValue
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.zalrolin.android.exceptions.DataStoreException
import backend.BackendStandIn
import com.zalrolin.android.JobTest
import com.zalrolin.android.R
import com.zalrolin.android.RunningApp
import com.zalrolin.android.ZalrolinApp
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.ZalrolinDrawerActivity
import com.zalrolin.android.features.account.accountHistory.AccountHistoryFragment
import com.zalrolin.android.features.account.myFunds.MyFundsFragment
import com.zalrolin.android.features.account.preferences.PreferencesFragment
import com.zalrolin.android.features.account.profile.AccountProfileFragment
import com.zalrolin.android.features.account.rewards.RewardsFragment
import com.zalrolin.android.features.account.rewards.RewardsViewModel
import com.zalrolin.android.features.races.todaysRaces.TodaysRacesFragment
import com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel
import com.zalrolin.android.ui.account.myaccount.AccountViewModel
import com.zalrolin.android.ui.account.preferences.PreferencesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import dialogs.DatePickerFragment
import profile.UpdateResultState
import java.math.BigDecimal
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.io.File

/**
 * The account menu and the screens it opens, reached from the drawer's account item after sign-in, against the
 * backend stand-in. Compose screens are read and tapped through their semantics, as a user sees them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountJobsTest : JobTest() {

    /**
     * JUnit runs this before every test, so RunningApp.composeFrames is in effect before any
     * screen is opened.
     */
    @Before
    fun composeFrames() = RunningApp.composeFrames()

    /**
     * Set by openAccount, which openFromMenu and openHistory call. Reading it earlier throws,
     * which is why updateProfile checks isInitialized first.
     */
    private lateinit var drawer: ZalrolinDrawerActivity

    /**
     * A getter, so it is recomputed on each read and follows navigation. It is null when
     * RunningApp reports no current fragment.
     */
    private val current: Fragment? get() = RunningApp.current(drawer)

    /**
     * Resolves a string resource with format arguments, for example edit_prefix with a row name,
     * so the label matches what the screen shows.
     */
    private fun text(id: Int, vararg args: Any) = drawer.getString(id, *args)

    private fun serverBalance() = BackendStandIn.state().findUser("testuser").balance

    /** Splash → drawer, signed in, [bets] placed; then the drawer's account item, as a tap runs onDrawerMenuItemSelected. */
    private fun openAccount(vararg bets: String): AccountFragment {
        drawer = RunningApp.startDrawer()
        RunningApp.signIn()
        placeBets(*bets)
        // Invokes the menu item directly rather than opening the drawer. assertTrue fails if the
        // menu does not handle the id.
        assertTrue(drawer.views.zalrolinNavDrawer.menu.performIdentifierAction(R.id.account_graph, 0))
        // runUntil returns false if the fragment never becomes current, which fails the test here
        // rather than at the cast below.
        assertTrue(RunningApp.runUntil { current is AccountFragment })
        return current as AccountFragment
    }

    /** The account menu's row [heading], tapped, and the screen it opens. */
    private inline fun <reified T : Fragment> openFromMenu(heading: Int): T {
        // Starts the app afresh through openAccount each time, so it belongs at the start of a
        // test. updateProfile calls it only when no profile screen is current.
        openAccount()
        tap(text(heading))
        // T is reified, so the type check runs against the requested fragment class.
        assertTrue(RunningApp.runUntil { current is T })
        return current as T
    }

    /**
     * Scoped to the current fragment, so it returns the instance the screen itself uses. The `!!`
     * throws if no fragment is current.
     */
    private fun <T : androidx.lifecycle.ViewModel> viewModel(type: Class<T>) = ViewModelProvider(current!!)[type]

    // ---- the Compose screen shown, through its semantics

    private fun nodes(): List<SemanticsNode> {
        // The Compose host is taken as the first child of the fragment's root ViewGroup. If the
        // fragment has no view yet, or that child is not a Compose root, the list is empty, and
        // shows and node treat that as no match.
        val root = (current?.view as? ViewGroup)?.getChildAt(0) as? RootForTest ?: return emptyList()
        // Measures and lays out first, so the semantics tree reflects the latest state before it
        // is read.
        root.measureAndLayoutForTest()
        // Asks for merged nodes, so a label and the click action Compose merges with it sit on one
        // node.
        return root.semanticsOwner.getAllSemanticsNodes(true)
    }

    /**
     * Text is matched ignoring case against each of a node's text entries, but content
     * descriptions must match exactly. So "maple downs" finds a text "Maple Downs" but not a
     * content description spelled that way.
     */
    private fun SemanticsNode.says(label: String) =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(label, ignoreCase = true) } ||
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label)

    /**
     * A single snapshot with no waiting. The tests use it for what should be absent once the
     * screen has settled.
     */
    private fun shows(label: String) = nodes().any { it.says(label) }

    private fun node(label: String): SemanticsNode {
        var found: SemanticsNode? = null
        // Polls, re-reading the whole tree each time, because state can arrive after the screen
        // opens. The lambda keeps the last match in found.
        val seen = RunningApp.runUntil { found = nodes().firstOrNull { it.says(label) }; found != null }
        // On failure, the message lists every node's text and content description, showing what
        // the screen held instead.
        assertTrue("no \"$label\" in ${nodes().map { it.config.getOrNull(SemanticsProperties.Text) to it.config.getOrNull(SemanticsProperties.ContentDescription) }}", seen)
        return found!!
    }

    /** From the node of [label] on, the first one that has [action] (a switch beside its label, a field's input). */
    private fun target(label: String, action: SemanticsPropertyKey<*>): SemanticsNode {
        val id = node(label).id
        // Nodes come in tree order. Dropping those before the label's node and taking the first
        // that has the action yields the label itself when it is clickable, or else a later node
        // such as the switch beside it. first throws if no later node has the action.
        return nodes().dropWhile { it.id != id }.first { action in it.config }
    }

    /** A tap on [label]; a disabled button takes none. */
    private fun tap(label: String) {
        val button = target(label, SemanticsActions.OnClick)
        // A disabled button's click is skipped without failing, so callers assert the effect
        // instead, for example that the update button stays disabled.
        if (SemanticsProperties.Disabled !in button.config) button.config[SemanticsActions.OnClick].action!!()
    }

    /**
     * Sets the field's whole text at once through SetText, replacing what it held.
     */
    private fun type(label: String, value: String) =
        target(label, SemanticsActions.SetText).config[SemanticsActions.SetText].action!!(AnnotatedString(value))

    /** The app's singleton [name], as AppComponent made it. */
    private inline fun <reified T> singleton(name: String): T {
        val component = (RuntimeEnvironment.getApplication() as ZalrolinApp).generatedComponent()
        // Reads a field of the generated component by reflection and asks its Provider for the
        // instance. The name must match the field exactly, and the cast to T is unchecked, so a
        // wrong type fails only where the value is used.
        val provider = component.javaClass.getDeclaredField(name).apply { isAccessible = true }
        return (provider.get(component) as javax.inject.Provider<*>).get() as T
    }

    private fun racingApi() = singleton<RacingApi>("racingApi")

    /** Win bets of [amounts] on Maple Downs race 3, placed through the app's RacingApi: account history to show. */
    private fun placeBets(vararg amounts: String) = RunningApp.onMain {
        for (amount in amounts.map(::BigDecimal)) {
            // The amount is also passed for every later amount argument of BetType.
            val win = BetType(BetTypes.WIN, amount, "MPD", TrackType.Thoroughbred, 3, null, amount, amount, amount, amount, amount, amount)
            // Runs on the main thread via RunningApp.onMain, backing program number "1" in race 3
            // at MPD.
            racingApi().placeBet("MPD", TrackType.Thoroughbred, 3, win, amount, "1", null, "")
        }
    }

    /** Signed in, [bets] placed, then the account menu's history row. */
    private fun openHistory(vararg bets: String): AccountHistoryViewModel {
        openAccount(*bets)
        tap(text(R.string.my_account_account_history_heading))
        assertTrue(RunningApp.runUntil { current is AccountHistoryFragment })
        // The view model scoped to the history fragment, so tests can read its transaction and
        // cancel-wager states directly.
        return viewModel(AccountHistoryViewModel::class.java)
    }

    /** The history's calendar (the icon after its title), and [day] picked in the date picker it opens. */
    private fun pickDate(day: Calendar) {
        // Tapping the title reaches the calendar because target takes the first clickable node
        // from the title onward.
        tap(text(R.string.my_account_history_title))
        var picker: DatePickerFragment? = null
        // The picker is a child fragment of the history screen, found by its tag. It is polled
        // because the fragment transaction that shows it commits later.
        assertTrue(RunningApp.runUntil { picker = current!!.childFragmentManager.findFragmentByTag(DatePickerFragment.TAG) as? DatePickerFragment; picker != null })
        // No dialog view is passed. Year, month and day are passed as Calendar holds them, with
        // the month counted from zero.
        picker!!.onDateSet(null, day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        // Dismissed so a later pickDate does not find this picker under the same tag.
        picker!!.dismiss()
    }

    /** The profile's [row] opened for editing, [inputs] typed by their labels, and Update tapped. */
    private fun updateProfile(row: String, vararg inputs: Pair<Int, String>): AccountProfileViewModel {
        // Opens the profile only when no app is running yet or another screen is current. A second
        // call in the same test therefore continues on the open profile instead of restarting.
        if (!::drawer.isInitialized || current !is AccountProfileFragment) openFromMenu<AccountProfileFragment>(R.string.my_account_profile_heading)
        val profile = viewModel(AccountProfileViewModel::class.java)
        // Row buttons are labelled through edit_prefix with the row's name, for example "Email".
        // Input fields use the same prefix with their own label.
        tap(text(R.string.edit_prefix, row))
        for ((label, value) in inputs) type(text(R.string.edit_prefix, text(label)), value)
        tap(text(R.string.button_update_text))
        // Returned before the update completes; result() waits for it.
        return profile
    }

    private fun AccountProfileViewModel.result(): UpdateResultState? {
        // runUntil's outcome is ignored, so on timeout this returns null and the caller's
        // assertEquals fails on that null.
        RunningApp.runUntil { myAccountProfileState.resultState != null }
        return myAccountProfileState.resultState
    }

    // ---- one test a job

    @Test
    fun theAccountMenuShowsTheBalanceAndNameAndSignsOut() {
        openAccount()
        // The balance appears as "$" plus the BigDecimal's plain string, for example 250.00 gives
        // "$250.00". node fails if it never appears.
        node("$" + serverBalance().toPlainString())
        assertEquals("TESTUSER", viewModel(AccountViewModel::class.java).getUiState().userName)
        tap(text(R.string.my_account_sign_out_heading))
        assertTrue(RunningApp.runUntil { current is TodaysRacesFragment })
        // Checks the repository too, not only the screen change, so sign-out must have cleared the
        // session.
        assertFalse(RunningApp.userRepository().isSignedIn())
    }

    @Test
    fun accountHistoryListsTheAccountsTransactionsAndOpensTheirDetails() {
        // One $2 win bet gives the history a single Maple Downs transaction.
        val history = openHistory("2")
        tap("Maple Downs")
        // Tapping the row opens the details through view-model state rather than a new fragment.
        // The subtitle carries race 3 from placeBets.
        assertTrue(RunningApp.runUntil { history.transactionState.show })
        assertEquals("Race 3", history.transactionState.transaction!!.subTitle)
        // A wager placed today offers its live video.
        node(text(R.string.my_bets_content_live_playback))
    }

    @Test
    fun aPendingWagerIsCancelledFromItsDetailsWithARefund() {
        val history = openHistory("2")
        // Read after the bet is placed, so only the refund is measured, for example $248.00
        // becoming $250.00.
        val before = serverBalance()
        tap("Maple Downs")
        // The cancel icon opens a confirmation, and its yes button sends the cancel.
        tap(text(R.string.cancel_icon_description))
        tap(text(R.string.yes_action))
        // The dialog and the details close, and the list, fetched again, shows the wager refunded (its net $0).
        assertTrue(RunningApp.runUntil { !history.transactionState.show && !history.cancelWagerActionState.showCancelWagerView })
        // BigDecimal equality counts scale, so the refund must come back as 2.00 added to a
        // balance of the same scale.
        assertEquals(before + BigDecimal("2.00"), serverBalance())
        node("$0")
    }

    @Test
    fun theProfileChangesTheEmail() {
        openFromMenu<AccountProfileFragment>(R.string.my_account_profile_heading)
        // The current email must show before editing starts.
        node("testuser@mail.example")
        val profile = updateProfile("Email", R.string.new_email_address to "rider@mail.example",
            R.string.confirm_email_address to "rider@mail.example", R.string.password to "Racing#2026")
        assertEquals(UpdateResultState.EmailUpdateSuccess, profile.result())
        // Read back from the backend through the app's API, proving the change was saved there and
        // not only shown.
        assertEquals("rider@mail.example", RunningApp.onMain { racingApi().getMyAccount().email })
    }

    @Test
    fun preferencesKeepTheirSwitches() {
        openFromMenu<PreferencesFragment>(R.string.my_account_preferences_header)
        // The same UserSettings instance the preferences screen writes to.
        val settings = singleton<UserSettings>("userSettings")
        tap(text(R.string.remember_username_checkbox_label))
        // The DataStore flow is read on the main thread and polled until the switch's write lands.
        assertTrue(RunningApp.runUntil { RunningApp.onMain { settings.rememberUsernameFlow.first() } })
        // The swipe switch's label embeds its state, so after the tap the label reads as disabled.
        tap(text(R.string.remember_swipe_gesture, text(R.string.enabled_text)))
        node(text(R.string.remember_swipe_gesture, text(R.string.disabled_text)))
        assertTrue(RunningApp.runUntil { !RunningApp.onMain { settings.rememberSwipeGestureFlow.first() } })
        // Leaving and reopening gives a fresh screen whose view model must read the saved values
        // back.
        drawer.onBackPressedDispatcher.onBackPressed()
        assertTrue(RunningApp.runUntil { current is AccountFragment })
        tap(text(R.string.my_account_preferences_header))
        assertTrue(RunningApp.runUntil { current is PreferencesFragment })
        val state = { viewModel(PreferencesViewModel::class.java).uiState }
        assertTrue(RunningApp.runUntil { state().rememberUsername && !state().rememberSwipeGesture })
        // The stand-in's BIOMETRICS toggle is off: no biometrics switch.
        assertFalse(shows(text(R.string.remember_biometrics_checkbox_label)))
    }

    @Test
    fun aPreferencesFileThatCannotBeReadGivesTheDefault() {
        // Writes a file that is not a preferences protobuf, so reading it fails.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "unreadable.preferences_pb").apply { writeText("not preferences") }
        val logged = mutableListOf<DataStoreException>()
        val swipe = PreferenceDataStoreFactory.create(produceFile = { file })
            .getValue(booleanPreferencesKey("swipe"), true) { logged += it }
        // The read failure yields the default true rather than an exception.
        assertEquals(true, runBlocking { swipe.first() })
        // The failure is reported exactly once.
        assertEquals(1, logged.size)
    }

    @Test
    fun myFundsShowsTheBalanceAndDepositOpensFunding() {
        val funds = openFromMenu<MyFundsFragment>(R.string.my_account_my_funds_heading)
        val balance = "$" + serverBalance().toPlainString()
        // Compared as a string with the same "$" formatting the menu uses.
        assertTrue(RunningApp.runUntil { funds.views.balanceText.text.toString() == balance })
        // Clicks the first row of the funds list directly on its view holder.
        funds.views.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The destination itself is not checked, only that its parent graph is the funding graph.
        assertTrue(RunningApp.runUntil { RunningApp.host(drawer).navController.currentDestination?.parent?.id == R.id.funding_graph })
    }

    @Test
    fun rewardsShowThePointsAndRedeemThem() {
        val rewards = openFromMenu<RewardsFragment>(R.string.my_account_rewards_heading)
        val points = BackendStandIn.state().findUser("testuser").rewardsPoints
        assertTrue(RunningApp.runUntil { rewards.views.rewardsBalanceAmount.text.toString() == points.toString() })
        val before = serverBalance()
        rewards.views.rewardsRedeemButton.performClick()
        assertTrue(RunningApp.runUntil { BackendStandIn.state().findUser("testuser").rewardsPoints < points })
        val redeemed = points - BackendStandIn.state().findUser("testuser").rewardsPoints
        // movePointLeft(2) counts each point as a cent: redeeming 500 points adds 5.00 to the
        // balance.
        assertEquals(before + BigDecimal(redeemed).movePointLeft(2), serverBalance())
    }

    // ---- the rules the jobs rest on

    @Test
    fun historyShowsOnlyTheChosenDaysRangeAndFetchesItAgain() {
        openHistory("2")
        node("Maple Downs")
        // Yesterday's range excludes the bet placed today.
        pickDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) })
        node(text(R.string.account_history_no_transactions_title))
        assertFalse(shows("Maple Downs"))
        // Placed while yesterday is showing; only a fresh fetch can reveal it.
        placeBets("3")
        // Picking today again must fetch the range anew, so the new $3 bet appears.
        pickDate(Calendar.getInstance())
        node("$3")
    }

    @Test
    fun historyLoadsTheNextPageAsTheListScrolls() {
        // The stand-in pages by 20, newest first: the $7 bet, placed first, is on the second page. Opened again, the
        // list starts from the first page it stored and asks for the next one as it scrolls to its end.
        openHistory("7", *Array(21) { "2" })
        // The first visit loads and stores the first page.
        node("Maple Downs")
        drawer.onBackPressedDispatcher.onBackPressed()
        assertTrue(RunningApp.runUntil { current is AccountFragment })
        tap(text(R.string.my_account_account_history_heading))
        assertTrue(RunningApp.runUntil { current is AccountHistoryFragment })
        node("Maple Downs")
        // The scrollable node is looked up again on every poll, since the tree is rebuilt as pages
        // arrive.
        val list = { nodes().first { SemanticsActions.ScrollBy in it.config } }
        // Each poll scrolls 5000 px down and checks for $7. Reaching the list's end triggers the
        // next page, so the loop ends once the second page shows.
        assertTrue(RunningApp.runUntil { list().config[SemanticsActions.ScrollBy].action!!(0f, 5000f); shows("$7") })
    }

    @Test
    fun historyLoadsAlsoOnceTheSsnIsOnFile() {
        openAccount("2")
        // Set after the account opens but before history is opened, so history loads with the SSN
        // already marked as collected.
        UserInfoSettings(drawer).isSsnCollected = true
        tap(text(R.string.my_account_account_history_heading))
        assertTrue(RunningApp.runUntil { current is AccountHistoryFragment })
        node("Maple Downs")
    }

    @Test
    fun theProfileRefusesAnInvalidEmailAndAWrongCurrentPassword() {
        // "rider@mail" has no dot in its domain and is expected to fail the screen's email check.
        val profile = updateProfile("Email", R.string.new_email_address to "rider@mail",
            R.string.confirm_email_address to "rider@mail", R.string.password to "Racing#2026")
        node(text(R.string.registration_email_error_message))
        // With the button disabled, tap skips it and no update is sent.
        assertFalse(profile.myAccountProfileState.updateButtonState.enable)
        tap(text(R.string.cancel_button))
        // The profile is still current, so this continues on the same screen and view model.
        updateProfile("Password", R.string.current_password to "Wrong#2026", R.string.new_password to "Racing#2027")
        assertEquals(UpdateResultState.Failed, profile.result())
        // The rejected email never reached the backend.
        assertTrue(RunningApp.onMain { racingApi().getMyAccount().email } != "rider@mail")
    }

    @Test
    fun theProfileChangesThePhoneAndThePinButRefusesAnEasyPin() {
        // The phone is entered as ten digits without separators.
        val profile = updateProfile("Cell Phone", R.string.cellphone to "5025550199")
        assertEquals(UpdateResultState.Success, profile.result())
        assertEquals("5025550199", RunningApp.onMain { racingApi().getMyAccount().phone })
        // Dismisses the success message before the next row is edited.
        tap(text(R.string.ok_action))
        updateProfile("Pin", R.string.current_pin to "2468", R.string.new_pin to "1234", R.string.confirm_pin to "1234")
        // The screen names the easy PIN 1234 in its own message.
        node(text(R.string.pin_1234))
        assertFalse(profile.myAccountProfileState.updateButtonState.enable)
        // SetText replaces the whole field, so each PIN field now holds only 8642.
        type(text(R.string.edit_prefix, text(R.string.new_pin)), "8642")
        type(text(R.string.edit_prefix, text(R.string.confirm_pin)), "8642")
        tap(text(R.string.button_update_text))
        assertEquals(UpdateResultState.Success, profile.result())
    }

    @Test
    fun rewardsRefuseRedeemingMorePointsThanHeld() {
        val rewards = openFromMenu<RewardsFragment>(R.string.my_account_rewards_heading)
        val points = BackendStandIn.state().findUser("testuser").rewardsPoints
        viewModel(RewardsViewModel::class.java).redeemRewardsPoints(points + 500)
        assertTrue(RunningApp.runUntil { rewards.views.claimAmountWarning.visibility == android.view.View.VISIBLE })
        assertEquals(points, BackendStandIn.state().findUser("testuser").rewardsPoints)
    }
}
