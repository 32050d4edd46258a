/*
 * Drives sign-up end to end under Robolectric, starting from the drawer's sign-up button and
 * building LoginActivity from the intent that click started, then walking RegistrationFragment's
 * contact, address and account steps by typing into fields found by their label text and tapping
 * buttons found by their text. The helpers build on each other: signUp, then toAccountStep, which
 * fills the first two steps, then fillAccount, with registeredAndOfferedFunding checking the end
 * state. `screen`, `view` and `model` are getters evaluated on every read, so they follow
 * whichever fragment is current, and `login` must be set by signUp before any of them is used.
 */
package com.zalrolin.android.features.login

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.signup.AddressStepValues
import com.zalrolin.android.JobTest
import com.zalrolin.android.R
import com.zalrolin.android.RunningApp
import com.zalrolin.android.components.dialogs.IDScanFragment
import com.zalrolin.android.features.funding.FundingActivity
import com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListFragment
import com.zalrolin.android.features.login.registration.RegistrationFragment
import com.zalrolin.android.ui.auth.registration.RegistrationViewModel
import com.zalrolin.android.ui.auth.registration.idscan.IDScanViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.LocalDate

/**
 * Registering: the drawer's Sign up opens LoginActivity on the registration's three steps (contact, address,
 * account), against the backend stand-in; an address it cannot verify asks for a scan of the ID.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [KentuckyDevice.PlayServices::class, KentuckyDevice.Fused::class, KentuckyDevice.KentuckyGeocoder::class])
class RegistrationJobTest : JobTest() {

    /**
     * Assigned only in signUp; any helper that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var login: LoginActivity

    /**
     * Two levels down: the activity's primary navigation fragment is the nav host, and that host's
     * own primary navigation fragment is the shown screen; null while no destination is shown.
     */
    private val screen: Fragment? get() = login.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
    /**
     * Throws if screen is null or its view is not created yet, so callers wait with runUntil
     * before reaching for it.
     */
    private val view get() = screen!!.requireView()
    /**
     * Keyed to the current screen instance, so it returns the same RegistrationViewModel the
     * fragment uses; after navigation to a new fragment it returns that fragment's model instead.
     */
    private val model get() = ViewModelProvider(screen!!)[RegistrationViewModel::class.java]
    private fun text(id: Int) = login.getString(id)

    /**
     * Runs before every test, so each one starts on the same set-up device.
     */
    @Before
    fun device() = KentuckyDevice.setUp()

    /** The drawer's Sign up: LoginActivity in registration mode, on the first step. */
    private fun signUp() {
        // The drawer must be running first, because LoginActivity is started by the click on its
        // header's sign-up button.
        val drawer = RunningApp.startDrawer()
        drawer.views.zalrolinNavDrawer.getHeaderView(0).findViewById<Button>(R.id.nav_drawer_btn_sign_up).performClick()
        // awaitStarted returns the intent the click started, so LoginActivity is built with
        // exactly the extras the drawer put on it.
        login = Robolectric.buildActivity(LoginActivity::class.java, RunningApp.awaitStarted()).setup().get()
        // The first-name label showing proves both that RegistrationFragment is current and that
        // its first step has rendered.
        assertTrue("no registration", RunningApp.runUntil {
            (screen as? RegistrationFragment)?.view?.shows(text(R.string.registration_contact_step_firstname_label)) == true
        })
    }

    private fun fill(vararg fields: Pair<Int, String>) {
        // Fields are typed in argument order; the never-true runUntil afterwards is called only so
        // queued work such as validation runs, and its result is ignored.
        fields.forEach { (label, value) -> view.type(text(label), value) }
        RunningApp.runUntil(1) { false }
    }

    /** Contact and address steps for Casey Newrider ([email]) at [address], Louisville, up to the account step. */
    private fun toAccountStep(email: String = "casey@mail.example", address: String = "12 Elm St") {
        signUp()
        fill(
            R.string.registration_contact_step_firstname_label to "Casey",
            R.string.registration_contact_step_lastname_label to "Newrider",
            R.string.registration_contact_step_email_label to email
        )
        view.tap(text(R.string.registration_next_button))
        // The zip label appears only once Next on the contact step has been accepted.
        assertTrue(RunningApp.runUntil { view.shows(text(R.string.registration_address_step_zipcode_label)) })
        fill(R.string.registration_address_step_address_label to address, R.string.registration_address_step_zipcode_label to "40202")
        // The zip fills in the city and the state.
        assertTrue(RunningApp.runUntil { (model.currentStep as AddressStepValues).city.value == "Louisville" })
        // One more run after the city arrives, so whatever reacts to the filled city is handled
        // before Next is tapped.
        RunningApp.runUntil(1) { false }
        view.tap(text(R.string.registration_next_button))
        // The username label marks the account step, the last of the three.
        assertTrue(RunningApp.runUntil { view.shows(text(R.string.registration_account_step_username_label)) })
    }

    /** The account step's fields and terms, as the player enters them. */
    private fun fillAccount(username: String, dob: String = "01021995", ssn: String = "4321") {
        // The date is typed as digits month, day, year: "01021995" is January 2, 1995.
        fill(
            R.string.registration_account_step_username_label to username,
            R.string.registration_account_step_password_label to "Derby#2026",
            R.string.registration_account_step_dob_label to dob,
            R.string.registration_account_step_ssn4_label to ssn,
            R.string.registration_account_step_cellPhone_label to "5025550199"
        )
        // The terms are accepted through the model rather than by clicking the checkbox view.
        model.setTermsAccepted(true) // the terms checkbox
        RunningApp.runUntil(1) { false }
    }

    private fun registeredAndOfferedFunding(): Boolean {
        val fund = text(R.string.registration_result_fund_account_btn_title)
        // Both must hold: the result screen shows the fund button, and the user repository reports
        // a login; if the wait times out, && skips the login check and returns false.
        return RunningApp.runUntil { screen is RegistrationFragment && view.shows(fund) } && RunningApp.userRepository().isLoggedIn()
    }

    @Test
    fun aNewPlayerRegistersInThreeStepsAndIsOfferedToFundTheAccount() {
        toAccountStep()
        fillAccount("caseyrides")
        view.tap(text(R.string.create_account))
        assertTrue(registeredAndOfferedFunding())
        view.tap(text(R.string.registration_result_fund_account_btn_title))
        // The fund tap starts FundingActivity; its class name is checked before the activity is
        // built from that intent.
        val fundingIntent = RunningApp.awaitStarted()
        assertEquals(FundingActivity::class.java.name, fundingIntent.component?.className)
        // FundingActivity opens its own graph at the list of deposit methods.
        val funding = Robolectric.buildActivity(FundingActivity::class.java, fundingIntent).setup().get()
        // FundingActivity's first fragment is its nav host, so its primary navigation child is the
        // deposit-methods list.
        assertTrue(RunningApp.runUntil {
            funding.supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.primaryNavigationFragment is FundingMethodListFragment
        })
    }

    @Test
    fun theFirstStepWaitsForAValidNameAndEmail() {
        signUp()
        val next = text(R.string.registration_next_button)
        // A one-letter first name and an email with no dot in its domain are both expected to keep
        // Next disabled.
        fill(
            R.string.registration_contact_step_firstname_label to "C",
            R.string.registration_contact_step_lastname_label to "Newrider",
            R.string.registration_contact_step_email_label to "casey@mail"
        )
        assertFalse(view.isEnabled(next))
        fill(R.string.registration_contact_step_firstname_label to "Casey")
        // Fixing only the first name is not enough; Next enables only once the email is valid as
        // well.
        assertFalse(view.isEnabled(next))
        fill(R.string.registration_contact_step_email_label to "casey@mail.example")
        assertTrue(view.isEnabled(next))
    }

    @Test
    fun theBackKeyLeavesTheRegistration() {
        signUp()
        login.onBackPressedDispatcher.onBackPressed()
        // Either outcome counts: the activity finishing, or navigation leaving
        // RegistrationFragment.
        assertTrue(RunningApp.runUntil { login.isFinishing || screen !is RegistrationFragment })
    }

    @Test
    fun anUnderAgePlayerCannotGoOnAndATakenUsernameIsRefused() {
        toAccountStep()
        val seventeen = LocalDate.now().minusYears(17)
        // Exactly 17 years before today, formatted month, day, year with two-digit month and day;
        // March 5 becomes "0305" followed by the four-digit year.
        fillAccount("testuser", dob = "%02d%02d%d".format(seventeen.monthValue, seventeen.dayOfMonth, seventeen.year))
        // The age message takes 18 as its format argument, so the text compared is the filled-in
        // string.
        assertTrue(view.shows(login.getString(R.string.registration_account_step_dob_invalid_age, 18)))
        assertFalse(view.isEnabled(text(R.string.create_account)))

        // An adult date enables create again; the backend then refuses the username testuser as
        // taken and nobody is logged in.
        fill(R.string.registration_account_step_dob_label to "01021995")
        view.tap(text(R.string.create_account))
        assertTrue(RunningApp.runUntil { view.shows(text(R.string.registration_error_username_exists)) })
        assertFalse(RunningApp.userRepository().isLoggedIn())
    }

    @Test
    fun anAddressItCannotVerifyAsksForTheIdWhoseScanCompletesTheRegistration() {
        // The image permission is granted before the flow starts, so the gallery launch in the
        // loop goes ahead without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_MEDIA_IMAGES)
        // A PO Box address, with its own email, username and SSN digits, leads to the ID scan
        // instead of the result screen.
        toAccountStep("box@mail.example", address = "PO Box 12")
        fillAccount("boxrider1", ssn = "8765")
        view.tap(text(R.string.create_account))
        assertTrue(RunningApp.runUntil { (screen as? IDScanFragment)?.view?.shows(text(R.string.submit)) == true })
        val scan = ViewModelProvider(screen!!)[IDScanViewModel::class.java]
        // Sides 0 and 1, one photo each; submit is expected to enable only after both are picked.
        for (side in 0..1) {
            // The side's card, then the sheet's gallery, which the test's gallery answers with a photo of the ID.
            scan.setSelectedSide(side)
            assertTrue(RunningApp.runUntil { view.node(text(R.string.idscan_gallery_launch)) != null })
            view.tap(text(R.string.idscan_gallery_launch))
            val pick = RunningApp.awaitStarted()
            // The result is delivered to LoginActivity, which hosts the scan fragment that
            // launched the pick, with the photo's uri as data.
            shadowOf(login).receiveResult(pick, Activity.RESULT_OK, Intent().setData(photo("id$side.png")))
            RunningApp.runUntil(1) { false }
        }
        assertTrue(RunningApp.runUntil { view.isEnabled(text(R.string.submit)) })
        view.tap(text(R.string.submit))
        assertTrue(registeredAndOfferedFunding())
    }

    /** A photo in the device's gallery (MediaStore), as the gallery hands it back. */
    private fun photo(name: String): Uri {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, name)
        // A blank 40 by 25 ARGB_8888 bitmap; PNG is lossless, so the quality value of 100 has no
        // effect.
        file.outputStream().use { Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        }
        // insert returns null on failure, and !! makes that fail the test at once.
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        // The supplier opens a new stream from the cache file on every read of this uri.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        return uri
    }
}
