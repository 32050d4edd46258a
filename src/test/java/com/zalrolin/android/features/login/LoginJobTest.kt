package com.zalrolin.android.features.login

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.util.AndroidKeyStoreStandIn
import backend.BackendStandIn
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import com.zalrolin.android.JobTest
import com.zalrolin.android.R
import com.zalrolin.android.RunningApp
import com.zalrolin.android.features.ZalrolinDrawerActivity
import com.zalrolin.android.ui.auth.login.LoginViewModel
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Proxy
import java.util.Locale

/**
 * The device the sign-in and registration jobs run on, which Robolectric lacks: Google Play services whose fused
 * location gives a fix in Louisville and whose settings check passes, a geocoder that names the fix's state
 * (Kentucky, the test users' state), and the location permissions granted.
 */
object KentuckyDevice {
    /**
     * The single fix every location request is answered with; the provider name is only a label.
     */
    private val louisville = Location("fused").apply { latitude = 38.2527; longitude = -85.7585 }

    /** The state the geocoder names for the fix (a test may place the device elsewhere). */
    var state = "Kentucky"

    /** Before each test: location granted, the screen in touch mode (as after a tap), and what else the app needs. */
    fun setUp() {
        // The object outlives a test, so a state set by one test, such as Texas, would otherwise
        // leak into the next.
        state = "Kentucky"
        // Grants both permissions before any activity starts, so the app never shows a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        RunningApp.pauseInfiniteAnimations()
        AndroidKeyStoreStandIn.install()
    }

    /**
     * The returned proxy implements the interface type and routes every call to answer with the
     * method's name and its arguments (an empty array for none); Proxy works only for interfaces,
     * and whatever answer returns must fit the method's return type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> client(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args ?: arrayOf()) } as T

    /**
     * Shadow for GoogleApiAvailability: any context gets ConnectionResult.SUCCESS.
     */
    @Implements(GoogleApiAvailability::class)
    class PlayServices {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    @Implements(LocationServices::class)
    class Fused {
        companion object {
            @JvmStatic
            @Implementation
            fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient =
                client(FusedLocationProviderClient::class.java) { name, args ->
                    if (name == "requestLocationUpdates") {
                        // requestLocationUpdates takes the request, the callback and a looper; one
                        // result is posted to that looper, so it arrives only when the looper
                        // runs, not during the call.
                        val callback = args[1] as LocationCallback
                        android.os.Handler(args[2] as Looper).post { callback.onLocationResult(LocationResult.create(listOf(louisville))) }
                    }
                    // Every call, requestLocationUpdates included, returns a task already
                    // completed with null.
                    Tasks.forResult(null)
                }

            /**
             * Every call on this settings client returns a task already completed with null, which
             * is all the check needs to pass.
             */
            @JvmStatic
            @Implementation
            fun getSettingsClient(activity: Activity): SettingsClient =
                client(SettingsClient::class.java) { _, _ -> Tasks.forResult(null) }
        }
    }

    /**
     * Ignores the coordinates and maxResults, and returns one US address whose state is read from
     * state at call time.
     */
    @Implements(Geocoder::class)
    class KentuckyGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.US).apply { countryCode = "US"; adminArea = state; postalCode = "40202" })
    }
}

/** What a user sees of the Compose screens in [view] (merged semantics), to find, type into and tap. */
internal fun composeNodes(view: View): List<SemanticsNode> {
    // Pre-order: a node comes before its children.
    fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    // Collects the view and all its descendants, since Compose roots may sit anywhere below it.
    fun View.tree(): List<View> = listOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.tree() }?.toList() ?: emptyList())
    // Only Compose roots implement ViewRootForTest; each root's semantics tree is flattened into
    // one list.
    return view.tree().filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.rootSemanticsNode.all() }
}

/** The first node showing [text] (or described by it), as a user finds a field, button or icon. */
internal fun View.node(text: String): SemanticsNode? = composeNodes(this).firstOrNull { node ->
    (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).any { it.equals(text, ignoreCase = true) }
}

/**
 * True when any node matches text, ignoring case.
 */
internal fun View.shows(text: String) = node(text) != null

internal fun View.type(label: String, text: String) {
    // node(label)!! fails when nothing shows the label; the assertion below fails when the node
    // shows it but cannot be edited.
    val setText = node(label)!!.config.getOrNull(SemanticsActions.SetText)
    assertTrue("$label takes no input", setText != null)
    setText!!.action!!(AnnotatedString(text))
}

/** Taps what shows [text]; as for a user, only an enabled one. */
internal fun View.tap(text: String) {
    // Checking Disabled first keeps a tap on a disabled button from passing unnoticed.
    assertTrue("$text is disabled", isEnabled(text))
    // config[] throws when the node has no click action.
    node(text)!!.config[SemanticsActions.OnClick].action!!()
}

/**
 * A node counts as enabled when it lacks the Disabled property; a missing node makes the !! fail.
 */
internal fun View.isEnabled(text: String) = node(text)!!.config.getOrNull(SemanticsProperties.Disabled) == null

/**
 * The activity's primary navigation fragment is its nav host, whose own primary fragment is the
 * current destination; null before the host exists.
 */
internal fun LoginActivity.screen(): Fragment? =
    supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

internal val LoginActivity.view: View get() = screen()!!.requireView()
/**
 * Scoped to the current screen, so after navigation it returns that screen's ViewModel, not the
 * earlier one.
 */
internal val LoginActivity.model get() = ViewModelProvider(screen()!!)[LoginViewModel::class.java]

/** LoginActivity started by [intent], once it shows its sign-in screen. */
internal fun openLogin(intent: Intent): LoginActivity {
    // setup() takes the activity through create, start and resume before the wait starts.
    val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    assertTrue("no sign-in screen", RunningApp.runUntil {
        (login.screen() as? LoginFragment)?.view?.shows(login.getString(R.string.sign_in)) == true
    })
    return login
}

/** The drawer's Sign in (its header's button), as a logged-out user taps it. */
internal fun signInFromDrawer(drawer: ZalrolinDrawerActivity = RunningApp.startDrawer()): LoginActivity {
    drawer.views.zalrolinNavDrawer.getHeaderView(0).findViewById<Button>(R.id.nav_drawer_btn_sign_in).performClick()
    // awaitStarted gives the intent the drawer's tap started, so LoginActivity is built exactly as
    // the app asked for it.
    return openLogin(RunningApp.awaitStarted())
}

/** Agrees to the terms (their checkbox), types the credentials and taps Sign in. */
internal fun LoginActivity.signIn(username: String, password: String) {
    // The terms are checked through the ViewModel, as the checkbox would do.
    model.onConfirmationCheckedChange(true)
    // runUntil with a condition that is never true runs the app for its full bound, so the state
    // change reaches the screen before the fields are used.
    RunningApp.runUntil(1) { false }
    view.type(getString(R.string.login_input_label_username), username)
    view.type(getString(R.string.login_input_label_password), password)
    RunningApp.runUntil(1) { false }
    view.tap(getString(R.string.sign_in))
}

/**
 * Signing in: LoginActivity as the drawer's Sign in opens it, against the backend stand-in (test users testuser and
 * mfauser, Racing#2026; mfauser's code 246810).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [KentuckyDevice.PlayServices::class, KentuckyDevice.Fused::class, KentuckyDevice.KentuckyGeocoder::class])
class LoginJobTest : JobTest() {

    /**
     * Runs before each test, so state and permissions start the same in every test.
     */
    @Before
    fun device() = KentuckyDevice.setUp()

    @Test
    fun signingInFromTheDrawerLogsTheUserInAndReturnsToTheDrawer() {
        val login = signInFromDrawer()
        login.signIn("testuser", "Racing#2026")
        // Finishing with RESULT_OK is what the drawer receives as a successful sign-in.
        assertTrue(RunningApp.runUntil { login.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(RunningApp.userRepository().isLoggedIn())
    }

    @Test
    fun aRememberedUsernameIsFilledInNextTime() {
        // One drawer serves both sign-ins, so the second opens from the same app state.
        val drawer = RunningApp.startDrawer()
        val first = signInFromDrawer(drawer)
        first.model.onRememberUsernameCheckedChange(true) // its checkbox
        assertTrue(RunningApp.runUntil { first.model.loginUiState.rememberUsernameChecked })
        first.signIn("testuser", "Racing#2026")
        assertTrue(RunningApp.runUntil { first.isFinishing })
        // Logs out on the main thread, so the next sign-in starts from a logged-out user.
        RunningApp.onMain { RunningApp.userRepository().logout() }

        val next = signInFromDrawer(drawer)
        // The remembered name shows up in the new screen's state without being typed.
        assertTrue(RunningApp.runUntil { next.model.loginUiState.username.value == "testuser" })
        assertTrue(next.model.loginUiState.rememberUsernameChecked)
    }

    @Test
    fun signInNeedsUsernamePasswordAndTermsAndRefusesAWrongPassword() {
        val login = signInFromDrawer()
        val signIn = login.getString(R.string.sign_in)
        login.view.type(login.getString(R.string.login_input_label_username), "testuser")
        login.view.type(login.getString(R.string.login_input_label_password), "wrong#Pass1")
        RunningApp.runUntil(1) { false }
        // Both fields are filled, yet without the terms Sign in stays disabled.
        assertFalse(login.view.isEnabled(signIn))
        login.model.onConfirmationCheckedChange(true)
        assertTrue(RunningApp.runUntil(5) { login.view.isEnabled(signIn) })

        login.view.tap(signIn)
        assertTrue(RunningApp.runUntil { login.model.snackBarState.isVisible })
        // The wrong password shows a snackbar, and the activity stays open.
        assertEquals(R.string.login_error_invalid_credentials, login.model.snackBarState.message)
        assertFalse(login.isFinishing)
        assertFalse(RunningApp.userRepository().isLoggedIn())
    }

    @Test
    fun aDeviceOutsideTheAllowedStatesIsRefusedAndToldWhy() {
        // Must be set before sign-in, since the geocoder reads it when the location check runs.
        KentuckyDevice.state = "Texas"
        val login = signInFromDrawer()
        login.signIn("testuser", "Racing#2026")
        // Compared in upper case, matching how the refusal text is shown on screen.
        val refusal = login.getString(R.string.location_prohibited).uppercase()
        assertTrue(RunningApp.runUntil { login.view.shows(refusal) })
        // The refusal takes the form's place.
        assertFalse(login.view.shows(login.getString(R.string.sign_in)))
        assertFalse(RunningApp.userRepository().isLoggedIn())
    }

    @Test
    fun signInsAreReportedToTheAnalyticsTrackers() {
        // Counts the Tealium log lines for logins, in the order they were written.
        val logins = { ShadowLog.getLogsForTag("Tealium").map { it.msg }.filter { it.startsWith("tealium_plugin_instance login ") } }
        val login = signInFromDrawer()
        login.signIn("testuser", "wrong#Pass1")
        assertTrue(RunningApp.runUntil { logins().size == 1 })
        login.signIn("testuser", "Racing#2026")
        assertTrue(RunningApp.runUntil { login.isFinishing })
        assertEquals(2, logins().size)
        // Destructured by order: the failed attempt was logged first.
        val (failed, succeeded) = logins()
        assertTrue(failed, failed.contains("status=fail") && failed.contains("failReason=INVALID_CREDENTIALS"))
        // After sign-in the trackers know the user.
        assertTrue(succeeded, succeeded.contains("status=success") && succeeded.contains("camId="))
    }

    @Test
    fun theMfaStepRefusesAWrongCodeAndSignsInWithTheMailedOne() {
        val login = signInFromDrawer()
        login.signIn("mfauser", "Racing#2026")
        val code = login.getString(R.string.mfa_verification_code)
        val send = login.getString(R.string.mfa_button_text)
        assertTrue(RunningApp.runUntil { login.view.shows(code) })
        assertTrue(BackendStandIn.state().outbox().any { it.contains("246810") })

        login.view.type(code, "111111")
        RunningApp.runUntil(1) { false }
        login.view.tap(send)
        assertTrue(RunningApp.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The dialog's request id tells this error apart from the app's other error dialogs.
        assertEquals("WRONG_OTP", login.model.errorDialogState.dialogRequestId)
        assertFalse(RunningApp.userRepository().isLoggedIn())
        // The error's OK leaves the code screen with an empty code to try again.
        ShadowDialog.getLatestDialog().window!!.decorView.tap(login.getString(R.string.ok_action))
        RunningApp.runUntil(1) { false }

        login.view.type(code, "246810")
        RunningApp.runUntil(1) { false }
        login.view.tap(send)
        // The right code finishes LoginActivity and leaves the user logged in.
        assertTrue(RunningApp.runUntil { login.isFinishing })
        assertTrue(RunningApp.userRepository().isLoggedIn())
    }
}
