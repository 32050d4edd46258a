/*
 * Drives the navigation drawer from a real launch and checks what its header and menu actions lead
 * to. Most tests take a running drawer from RunningApp.startDrawer. Tests that must pause, resume
 * or stop it use drawerController, which repeats those steps but keeps the ActivityController.
 * State changes come through RunningApp's signIn, setToggle and remoteDefaults. Every effect is
 * awaited with RunningApp.runUntil, because the app's work runs on the looper and on background
 * threads.
 */
package com.zalrolin.android.features

import android.app.Activity
import android.app.Notification
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.startup.InitializationProvider
import app.screens.HtmlFragment
import com.zalrolin.android.JobTest
import com.zalrolin.android.R
import com.zalrolin.android.RunningApp
import com.zalrolin.android.SplashScreenActivity
import com.zalrolin.android.features.about.ContactFragment
import com.zalrolin.android.features.about.ContactViewModel
import com.zalrolin.android.features.login.LoginActivity
import app.screens.TermsConditionsFragment2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The drawer, its menu and header, contact, the static pages, the notification prompt and local notifications,
 * from the app's start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DrawerJobsTest : JobTest() {

    @Before
    fun composeFrames() = RunningApp.composeFrames()

    private val app get() = RuntimeEnvironment.getApplication()

    /** RunningApp.startDrawer with the drawer's controller, for tests that pause or stop it. */
    private fun drawerController(): ActivityController<ZalrolinDrawerActivity> {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, Intent(app, SplashScreenActivity::class.java)).setup()
        val controller = Robolectric.buildActivity(ZalrolinDrawerActivity::class.java, RunningApp.awaitStarted()).setup()
        // The splash is paused and stopped once the drawer is built, so only the drawer stays
        // resumed.
        splash.pause().stop()
        // The wait holds until the NavHostFragment has a primary fragment, meaning the start
        // destination exists.
        assertTrue(RunningApp.runUntil { RunningApp.current(controller.get()) != null })
        return controller
    }

    private fun ZalrolinDrawerActivity.item(id: Int) = views.zalrolinNavDrawer.menu.findItem(id)

    /**
     * performIdentifierAction runs the item through the menu's listener, as a tap would, and
     * returns whether anything handled it; the tests assert on that return.
     */
    private fun ZalrolinDrawerActivity.select(id: Int) = views.zalrolinNavDrawer.menu.performIdentifierAction(id, 0)

    /**
     * Header views sit in the navigation view's first header, not in the activity's layout, so
     * they are looked up there.
     */
    private fun ZalrolinDrawerActivity.header(id: Int): View = views.zalrolinNavDrawer.getHeaderView(0).findViewById(id)

    @Test
    fun theHeaderShowsTheSignedInUserAndBalance() {
        val drawer = RunningApp.startDrawer()
        assertEquals(View.VISIBLE, drawer.header(R.id.nav_drawer_btn_sign_in).visibility)
        RunningApp.signIn()
        // The false argument opens the drawer without animation.
        drawer.views.drawerLayout.openDrawer(GravityCompat.START, false)
        assertTrue(RunningApp.runUntil { (drawer.header(R.id.nav_drawer_username) as TextView).text.toString() == "Test" })
        // The check is only that the balance text contains 250; its formatting is left unchecked.
        assertTrue(RunningApp.runUntil { (drawer.header(R.id.nav_drawer_balance) as TextView).text.contains("250") })
        assertEquals(View.GONE, drawer.header(R.id.nav_drawer_btn_sign_in).visibility)
    }

    @Test
    fun aLoginGatedItemOpensAfterSignIn() {
        val drawer = RunningApp.startDrawer()
        // account_graph needs a signed-in user: when signed out, selecting it starts
        // LoginActivity, and navigation stays on today's races.
        drawer.select(R.id.account_graph)
        val loginIntent = RunningApp.awaitStarted()
        assertEquals(LoginActivity::class.java.name, loginIntent.component?.className)
        assertTrue(RunningApp.host(drawer).navController.currentDestination?.id == R.id.todaysRacesFragment)

        // The login screen signs the user in and hands the menu item back; the drawer then opens it.
        val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).create().get()
        // The user is signed in before onLoginSuccess, so the drawer finds a signed-in user when
        // the result arrives.
        RunningApp.signIn()
        login.onLoginSuccess(true)
        // Robolectric doesn't route results between activities, so receiveResult hands the login
        // activity's code and intent to the drawer as onActivityResult would.
        shadowOf(drawer).receiveResult(loginIntent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        assertTrue(RunningApp.runUntil { RunningApp.host(drawer).navController.currentDestination?.id == R.id.accountFragment })
    }

    @Test
    fun theMenuFollowsTheFeatureToggles() {
        val drawer = RunningApp.startDrawer()
        // The stand-in turns offers on and chat off.
        assertTrue(RunningApp.runUntil { drawer.item(R.id.offers_graph).isVisible && !drawer.item(R.id.chat).isVisible })
        // No affiliate is active: no affiliate privacy notice.
        assertFalse(drawer.item(R.id.affPrivacyNotice).isVisible)
        // setToggle stores each toggle and reloads the toggles, and the visible menu follows
        // without restarting the drawer.
        RunningApp.setToggle("SHOWOFFERS", false)
        RunningApp.setToggle("AFF_ZENDESK_CHAT", true)
        assertTrue(RunningApp.runUntil { !drawer.item(R.id.offers_graph).isVisible && drawer.item(R.id.chat).isVisible })
    }

    @Test
    fun chatOpensThroughZendeskAndFeedbackWritesAnEmail() {
        val drawer = RunningApp.startDrawer()
        RunningApp.setToggle("AFF_ZENDESK_CHAT", true)
        assertTrue(drawer.select(R.id.chat))
        assertTrue(RunningApp.runUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        // Selecting chat ends in an alert, and its exact message is checked.
        assertEquals("Chat is not connected.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())

        assertTrue(drawer.select(R.id.feedback))
        val mail = RunningApp.awaitStarted()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.dataString!!.startsWith("mailto:"))
    }

    @Test
    fun theContactPageLoadsTheDeleteAccountLink() {
        val drawer = RunningApp.startDrawer()
        assertTrue(drawer.select(R.id.contactFragment))
        // Selection goes through navigation, so the wait is for ContactFragment to be shown before
        // its view model is read.
        assertTrue(RunningApp.runUntil { RunningApp.current(drawer) is ContactFragment })
        val viewModel = ViewModelProvider(RunningApp.current(drawer)!!)[ContactViewModel::class.java]
        assertTrue(RunningApp.runUntil { viewModel.contactState.showDeleteAccount })
        assertTrue(viewModel.contactState.deleteAccountUrl.endsWith("/account/delete"))
    }

    @Test
    fun aboutUsAndTheTermsShowTheirText() {
        val drawer = RunningApp.startDrawer()
        assertTrue(drawer.select(R.id.aboutUsFragment))
        // The ?. chain keeps the poll false while another fragment is still shown or its views are
        // not created yet.
        assertTrue(RunningApp.runUntil { (RunningApp.current(drawer) as? HtmlFragment)?.views?.htmlTextView?.text?.isNotBlank() == true })

        assertTrue(drawer.select(R.id.termsConditionsFragment))
        var terms: TermsConditionsFragment2? = null
        assertTrue(RunningApp.runUntil {
            // The terms open as a dialog fragment, not as the primary navigation fragment, so they
            // are searched among the host's child fragments.
            terms = RunningApp.host(drawer).childFragmentManager.fragments.filterIsInstance<TermsConditionsFragment2>().firstOrNull()
            terms?.views?.termsBody?.text?.contains("Wagering is for adults only") == true
        })
        // terms is a var written inside the lambda, so Kotlin won't smart-cast it; the explicit
        // cast also fails the test if it stayed null.
        assertTrue((terms as DialogFragment).dialog!!.isShowing)
    }

    @Test
    fun theNotificationPromptShowsOnceWhenNotificationsAreOff() {
        // Firebase's remote value for the session count, and notifications turned off on the device.
        RunningApp.remoteDefaults(mapOf("min_sessions_for_push_notification_met" to true))
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        val controller = drawerController()
        // The prompt is found by its tag each time, since it may be added or removed between
        // polls.
        val prompt = { controller.get().supportFragmentManager.findFragmentByTag(NotificationPromptDialogFragment.TAG) as? DialogFragment }
        // The stand-in turns the prompt toggle off: no prompt.
        RunningApp.runUntil(2) { false }
        assertNull(prompt())

        RunningApp.setToggle("AFF_PUSH_NOTICE", true)
        // Pausing and resuming the drawer makes it check for the prompt again, now with the toggle
        // on.
        controller.pause().resume()
        assertTrue(RunningApp.runUntil { prompt()?.dialog?.isShowing == true })
        prompt()!!.dismiss()
        // Dismissal removes the fragment on the looper, so its tag is polled until it is gone.
        assertTrue(RunningApp.runUntil { prompt() == null })
        // runUntil(2) { false } only runs the app for two seconds, giving a prompt time to return
        // before the check that it shows once.
        RunningApp.runUntil(2) { false }
        controller.pause().resume()
        RunningApp.runUntil(2) { false }
        assertNull(prompt())
    }

    @Test
    fun aBackgroundOnlyNotificationShowsOnlyInTheBackground() {
        // A device starts the manifest's androidx.startup provider (the process lifecycle the receiver reads); Robolectric doesn't.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zalrolin.android.androidx-startup")
        val controller = drawerController()
        val manager = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        // The broadcast goes ordered to the app's own package, carrying the notification, id 7 and
        // the background_only flag; the receiver decides whether to post it.
        val send = {
            val notification = Notification.Builder(app, "general_messaging").setContentTitle("Post time").build()
            app.sendOrderedBroadcast(
                Intent("com.zalrolin.android.action.SHOW_NOTIFICATION").setPackage(app.packageName)
                    .putExtra("notification", notification).putExtra("notification_id", 7).putExtra("background_only", true),
                null, null, null, Activity.RESULT_OK, null, null
            )
        }
        send()
        RunningApp.runUntil(2) { false }
        // With the drawer in the foreground, the background-only notification is not posted.
        assertNull(manager.getNotification(7))

        // Pausing and stopping the only activity moves the process lifecycle to the background, so
        // the same broadcast now posts notification 7.
        controller.pause().stop()
        RunningApp.runUntil(2) { false }
        send()
        assertTrue(RunningApp.runUntil { manager.getNotification(7) != null })
    }
}
