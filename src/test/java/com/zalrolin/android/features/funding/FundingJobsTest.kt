/*
 * Drives deposits and withdrawals end to end through the drawer with a signed-in user, then checks
 * the balance and the day's account history the app reads from its repositories. Each test calls
 * start, which sets drawer, and every helper finds the screen through current, so start must come
 * first. depositMethods and withdrawalMethods navigate to a methods list, methodList waits for it,
 * open taps one method's row and waits for its form, and type, enter and submit fill and send that
 * form. submit waits for either the success sheet or a new error event and returns which. Balance
 * and history come from the app's own singletons, read by reflection.
 */
package com.zalrolin.android.features.funding

import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import app.repositories.AccountHistoryRepository
import app.repositories.FundingRepository
import com.zalrolin.android.JobTest
import com.zalrolin.android.R
import com.zalrolin.android.RunningApp
import com.zalrolin.android.ZalrolinApp
import com.zalrolin.android.data.enums.FundingMethods
import com.zalrolin.android.features.ZalrolinDrawerActivity
import com.zalrolin.android.features.funding.fundingErrorDialog.FundingErrorDialogFragment
import com.zalrolin.android.features.funding.fundingMethod.DepositSuccessBottomSheet
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodFragment
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodViewModel
import com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListAdapter
import com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import java.math.BigDecimal
import java.util.Date

/**
 * Funding the account from the drawer's balance (deposits) and My Funds (withdrawals), as the app opens its
 * funding graph, against the backend stand-in (testuser starts with $250.00).
 */
@RunWith(RobolectricTestRunner::class)
class FundingJobsTest : JobTest() {

    /**
     * Set by start; the last test replaces it with the recreated activity, so each helper reads it
     * anew through current.
     */
    private lateinit var drawer: ZalrolinDrawerActivity

    /**
     * A getter, so each read follows the navigation that happened since the last one.
     */
    private val current: Fragment? get() = RunningApp.current(drawer)

    /** One of the app's AppComponent singletons, by its field name. */
    private fun <T> singleton(name: String): T {
        // The field name must match the component's field exactly, or getDeclaredField throws
        // NoSuchFieldException.
        val component = (RuntimeEnvironment.getApplication() as ZalrolinApp).generatedComponent()
        val provider = component.javaClass.getDeclaredField(name).apply { isAccessible = true }
        // The field holds a javax.inject.Provider, and get() returns its instance; a wrong T only
        // fails where the result is used, with a ClassCastException.
        @Suppress("UNCHECKED_CAST")
        return (provider.get(component) as javax.inject.Provider<*>).get() as T
    }

    /** The balance the app shows (the drawer header's), as its FundingRepository publishes it. */
    private fun balance(): BigDecimal = singleton<FundingRepository>("fundingRepository").balance.value

    /**
     * The drawer is started before sign-in, so the later helpers have an activity to navigate in.
     */
    private fun start() {
        drawer = RunningApp.startDrawer()
        RunningApp.signIn()
    }

    /**
     * The balance sits in header view 0, the drawer's only header as this test uses it.
     */
    private fun tapBalance() =
        drawer.views.zalrolinNavDrawer.getHeaderView(0).findViewById<View>(R.id.nav_drawer_balance).performClick()

    /** The drawer header's balance: the deposit methods. */
    private fun depositMethods(): FundingMethodListFragment {
        // Tapping the balance may land on the last used method's form rather than the list, which
        // methodList handles.
        tapBalance()
        return methodList()
    }

    /** From today's races, My Funds' Withdraw (the account menu opens My Funds): the withdrawal methods. */
    private fun withdrawalMethods(): FundingMethodListFragment {
        // Pops back to today's races without removing it (inclusive = false), so My Funds opens
        // from the same place wherever the test was before.
        RunningApp.host(drawer).navController.popBackStack(R.id.todaysRacesFragment, false)
        RunningApp.host(drawer).navController.navigate(R.id.account_graph)
        RunningApp.host(drawer).navController.navigate(R.id.myFundsFragment)
        val rows = { current?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        // getChildAt(1) is the second laid-out row, which is null until the list has bound at
        // least two rows.
        assertTrue(RunningApp.runUntil { rows()?.getChildAt(1) != null })
        rows()!!.getChildAt(1).performClick()
        return methodList()
    }

    /**
     * The safe cast yields null on any other screen, which counts as 0 rows.
     */
    private fun listShown() = ((current as? FundingMethodListFragment)?.views?.fundingListRecycler?.childCount ?: 0) > 0
    /**
     * A form counts as shown only once its method is loaded and its submit button is visible; a
     * bare fragment is not enough.
     */
    private fun formShown() = (current as? FundingMethodFragment)?.let { it.model.currentFundingMethod != null && it.views.submitButton.isVisible } == true

    /** The methods list; where the app opens the last used method's form over it, Up to the list. */
    private fun methodList(): FundingMethodListFragment {
        // Either screen may appear first, so the wait accepts both.
        assertTrue(RunningApp.runUntil { listShown() || formShown() })
        if (formShown()) RunningApp.host(drawer).navController.navigateUp()
        // Also waits for a positive balance, so the tests' before values are loaded; a zero
        // balance makes this assertion fail.
        assertTrue("no funding methods", RunningApp.runUntil { listShown() && balance().signum() > 0 })
        return current as FundingMethodListFragment
    }

    private fun methodForm(): FundingMethodFragment {
        assertTrue("no method form", RunningApp.runUntil { formShown() })
        return current as FundingMethodFragment
    }

    /** Taps [method]'s row, as the list's adapter hands it on. */
    private fun FundingMethodListFragment.open(method: FundingMethods): FundingMethodFragment {
        // indexOfFirst gives -1 for a method the list lacks, and findViewHolderForAdapterPosition
        // then returns null, so the !! fails there.
        val recycler = views.fundingListRecycler
        val row = (recycler.adapter as FundingMethodListAdapter).currentList.indexOfFirst { it.fundingMethod == method }
        recycler.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        return methodForm()
    }

    /**
     * ViewModelProvider scoped to the fragment returns the same ViewModel on every read while the
     * fragment lives.
     */
    private val FundingMethodFragment.model get() = ViewModelProvider(this)[FundingMethodViewModel::class.java]

    /** Types [text] into the field [id] key by key, as its masks and filters see typing. */
    private fun FundingMethodFragment.type(id: Int, text: String) {
        // Clears the field, then appends one character at a time, so watchers on the field run
        // once per key; "0120" arrives as 0, 1, 2, 0.
        val field = requireView().findViewById<EditText>(id).apply { setText("") }
        text.forEach { field.append(it.toString()) }
    }

    private fun FundingMethodFragment.enter(amount: String): Boolean {
        // Sets the amount directly on the input view; the submit button's enabled state is the
        // form's verdict on all its fields.
        views.inputView.setAmount(BigDecimal(amount))
        return views.submitButton.isEnabled
    }

    /** Enters [amount] and submits; null once the success sheet shows, else the message of the error shown. */
    private fun FundingMethodFragment.submit(amount: String): Int? {
        // Captured before the click, because after success current may move away from this
        // fragment.
        val model = model
        // Errors are compared by identity, so a new event counts even when it repeats the last
        // message.
        val before = model.fundingError.value
        assertTrue("submit is off", enter(amount))
        views.submitButton.performClick()
        // Either outcome ends the wait: the success sheet under its tag, or a fundingError value
        // other than the one before.
        assertTrue(RunningApp.runUntil {
            childFragmentManager.findFragmentByTag(DepositSuccessBottomSheet.TAG) != null || model.fundingError.value !== before
        })
        val sheet = childFragmentManager.findFragmentByTag(DepositSuccessBottomSheet.TAG) as DepositSuccessBottomSheet?
        sheet?.views?.confirmButton?.performClick()
        // With a sheet, confirming it navigates away, so the wait ends once this fragment is no
        // longer current; without a sheet it ends at once.
        assertTrue(RunningApp.runUntil { sheet == null || current !== this })
        // null on success; on error, the second value of the new event's pair, read through peek.
        return model.fundingError.value?.takeIf { it !== before }?.peek()?.second
    }

    /** Today's account history as the account history screen pages it, after the repository's fetch. */
    private fun historyHas(category: String, amount: String): Boolean = RunningApp.onMain {
        // Runs on the main thread; fetches today's transactions, then loads the first 50 entries
        // from the paging source for today's date.
        val history = singleton<AccountHistoryRepository>("accountHistoryRepository")
        history.fetchTodaysTransactions("")
        // The cast fails if the load returns an error instead of a page; amounts are matched with
        // compareTo, so "50" matches 50.00, and withdrawals are negative, such as "-30".
        val page = history.getPagingSource(Date()).load(PagingSource.LoadParams.Refresh(null, 50, false))
        (page as PagingSource.LoadResult.Page).data.any { it.title == category && it.amount.compareTo(BigDecimal(amount)) == 0 }
    }

    @Test
    fun cardDepositsByANewCardThenTheSavedCardWithItsCvv() {
        start()
        // Each invalid value below keeps submit off on its own, one fault at a time: card type,
        // then expiry, then security code.
        val card = depositMethods().open(FundingMethods.CREDITCARD)
        val before = balance()
        card.type(R.id.cc_number, "6011000990139424")
        card.type(R.id.cc_new_card_expire_date, "0120")
        card.type(R.id.cc_new_card_cvv, "12")
        assertFalse("a card type the app takes no deposits from", card.enter("50"))
        card.type(R.id.cc_number, "4111111111111111")
        assertFalse("an expired card", card.enter("50"))
        card.type(R.id.cc_new_card_expire_date, "1230")
        assertFalse("a 2-digit security code", card.enter("50"))
        card.type(R.id.cc_new_card_cvv, "123")
        assertNull(card.submit("50"))
        assertEquals(before + BigDecimal(50), balance())
        assertTrue(historyHas("deposit", "50"))

        // The card is kept: the balance now opens it, the last used method, asking only its security code.
        tapBalance()
        // The second deposit opens straight on the saved card's form, so the list is never shown.
        val saved = methodForm()
        assertEquals(FundingMethods.CREDITCARD, saved.model.currentFundingMethod!!.fundingMethod)
        saved.type(R.id.cc_existing_card_cvv, "999")
        // A wrong security code yields an error message and no deposit; 50 plus 20 makes the 70
        // checked below.
        assertEquals(R.string.funding_error_10121, saved.submit("20"))
        saved.type(R.id.cc_existing_card_cvv, "123")
        assertNull(saved.submit("20"))
        assertEquals(before + BigDecimal(70), balance())
    }

    @Test
    fun ezMoneyDepositsFromANewBankAccountThenWithdrawsToIt() {
        start()
        // Type and number are valid, so only the 8-digit routing number keeps submit off.
        val deposit = depositMethods().open(FundingMethods.EZMONEY)
        val before = balance()
        deposit.type(R.id.ezmoney_routing_number, "12345678")
        deposit.type(R.id.ezmoney_account_number, "000123456789")
        deposit.requireView().findViewById<View>(R.id.ezmoney_checking).performClick()
        assertFalse("an 8-digit routing number", deposit.enter("100"))
        deposit.type(R.id.ezmoney_routing_number, "123456789")
        assertNull(deposit.submit("100"))

        // Deposit 100 less withdrawal 30 leaves the balance 70 higher than before.
        assertNull(withdrawalMethods().open(FundingMethods.WITHDRAW_EZMONEY).submit("30"))
        assertEquals(before + BigDecimal(70), balance())
        assertTrue(historyHas("deposit", "100") && historyHas("withdrawal", "-30"))
    }

    @Test
    fun anEzMoneyFormIsDoneOnceASavingsAccountIsChosenLast() {
        start()
        val deposit = depositMethods().open(FundingMethods.EZMONEY)
        deposit.type(R.id.ezmoney_routing_number, "123456789")
        deposit.type(R.id.ezmoney_account_number, "000123456789")
        // Routing and account numbers are valid, yet the form stays off until an account type is
        // chosen.
        assertFalse("no account type yet", deposit.enter("100"))
        deposit.requireView().findViewById<View>(R.id.ezmoney_savings).performClick()
        assertTrue(deposit.views.submitButton.isEnabled)
    }

    @Test
    fun aCheckWithdrawalLowersTheBalanceAndShowsInHistory() {
        start()
        val check = withdrawalMethods().open(FundingMethods.WITHDRAW_CHECK)
        val before = balance()
        // A check withdrawal at the default delivery adds no fee, so the balance drops by the
        // amount alone.
        assertNull(check.submit("40"))
        assertEquals(before - BigDecimal(40), balance())
        assertTrue(historyHas("withdrawal", "-40"))
    }

    @Test
    fun aPayPalWithdrawalGoesToTheLinkedAccount() {
        start()
        val payPal = withdrawalMethods().open(FundingMethods.WITHDRAW_PAYPAL)
        val before = balance()
        // The linked account's number is the user's e-mail address.
        assertEquals("testuser@mail.example", payPal.model.currentFundingMethod!!.accountNumber)
        assertNull(payPal.submit("15"))
        assertEquals(before - BigDecimal(15), balance())
    }

    @Test
    fun amountLimitsAndFees() {
        start()
        // A card deposit takes $10 to $1,000 (the stand-in's limits); outside them the submit stays off.
        val card = depositMethods().open(FundingMethods.CREDITCARD)
        assertFalse(card.enter("9.99"))
        assertFalse(card.enter("1000.01"))

        // A check withdrawal: any amount up to the balance less the delivery fee; the server's $25 minimum refuses less.
        val check = withdrawalMethods().open(FundingMethods.WITHDRAW_CHECK)
        val before = balance()
        // The form allows 20, so only the server refuses it with an error message.
        assertEquals(R.string.funding_error_1005, check.submit("20"))
        // One dollar above the balance keeps submit off.
        assertFalse(check.enter((before + BigDecimal.ONE).toPlainString()))
        // Overnight delivery costs $25: it shows as the fee and comes off the balance with the amount.
        check.requireView().findViewById<RadioGroup>(R.id.delivery_method_options).findViewWithTag<View>("OVN").performClick()
        // With the $25 fee, the whole balance no longer fits: amount plus fee would exceed it.
        assertFalse(check.enter(before.toPlainString()))
        check.enter("35")
        // The total shown is the amount plus the fee: 35 + 25 = 60.
        assertEquals("\$60.00", check.requireView().findViewById<TextView>(R.id.funding_total_amount).text.toString())
        assertNull(check.submit("35"))
        assertEquals(before - BigDecimal(60), balance())
    }

    @Test
    fun anErrorSheetRecreatedWithoutItsActionsIsClosed() {
        start()
        val card = depositMethods().open(FundingMethods.CREDITCARD)
        // Shown in the form's child fragment manager under the tag the final check looks for.
        FundingErrorDialogFragment.createInvalidAccountDialog(drawer, card.model.currentFundingMethod!!)
            .show(card.childFragmentManager, "funding_error_dialog")
        // A rotation: the system makes the drawer, its screen and the sheet again from their saved state.
        val controller = ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(shadowOf(drawer))
        drawer = (controller as ActivityController<*>).recreate().get() as ZalrolinDrawerActivity
        // Passes once the form is back and no fragment with the dialog's tag remains in its child
        // fragment manager.
        assertTrue(RunningApp.runUntil(10) { formShown() && (current as FundingMethodFragment).childFragmentManager.findFragmentByTag("funding_error_dialog") == null })
    }
}
