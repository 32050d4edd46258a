/*
 * Launches the app from SplashScreenActivity under Robolectric and checks which activity it hands
 * off to: the drawer with today's tracks loaded, the error screen when offline, or login for deep
 * links. Robolectric starts no activity on its own, so each step takes the next recorded Intent
 * from RunningApp.awaitStarted and builds that activity by hand. Each screen reached is drawn to a
 * PNG as a record.
 */
package com.zalrolin.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import backend.BackendStandIn
import com.zalrolin.android.features.ErrorScreenActivity
import com.zalrolin.android.features.ZalrolinDrawerActivity
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.android.ui.races.todaysraces.TodaysRacesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: SplashScreenActivity from the launcher, against the backend stand-in, to the drawer.
 * Each screen reached is saved as a PNG in target/screens (README: how to start the app).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : JobTest() {

    /**
     * Robolectric empties the main looper between tests, so Compose frame scheduling is reset
     * before each one.
     */
    @Before
    fun composeFrames() = RunningApp.composeFrames()

    private fun save(activity: Activity) {
        val view = activity.window.decorView
        // A window that is not laid out yet can measure 0 by 0, and createBitmap rejects a zero
        // size, so each side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        // Files are named by activity class, so a second save of the same activity overwrites the
        // first.
        File("target/screens/${activity.javaClass.simpleName}.png").outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    /** Launches the splash with [data] and returns the intent of the first activity it starts. */
    private fun splashTo(data: Uri? = null): Intent {
        val launch = Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity::class.java).setData(data)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup()
        save(splash.get())
        return RunningApp.awaitStarted()
    }

    @Test
    fun startReachesTheDrawerWithTodaysRaces() {
        val next = splashTo()
        assertEquals(ZalrolinDrawerActivity::class.java.name, next.component?.className)
        val drawer = Robolectric.buildActivity(ZalrolinDrawerActivity::class.java, next).setup().get()
        // This is a lambda, not a value: the shown fragment can change until navigation settles,
        // so it is looked up again on every poll.
        val todaysRaces = { RunningApp.current(drawer) }
        assertTrue(RunningApp.runUntil {
            val screen = todaysRaces() ?: return@runUntil false
            ViewModelProvider(screen)[TodaysRacesViewModel::class.java].state.tracks.isNotEmpty()
        })
        // The poll above only proved the tracks were non-empty, so they are read again here for
        // the name check.
        val tracks = ViewModelProvider(todaysRaces()!!)[TodaysRacesViewModel::class.java].state.tracks
        assertTrue(tracks.any { it.track.name == "Maple Downs" })
        save(drawer)
    }

    @Test
    fun offlineTheSplashOpensTheErrorScreen() {
        // With the backend stopped and the connectivity shadow reporting no default network and no
        // network info, the splash has no way to reach the server.
        BackendStandIn.stop()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        try {
            assertEquals(ErrorScreenActivity::class.java.name, splashTo().component?.className)
        } finally {
            // The backend is started again whatever the outcome, because the class's later tests
            // share it through JobTest.
            startBackend()
        }
    }

    @Test
    fun deepLinksOpenLoginForALoggedOutUser() {
        for ((link, extra) in listOf(
            "https://www.racing.example/bet/registration" to "launchRegistration",
            "https://www.racing.example/bet/password/reset?usrnm=testuser&urid=token1" to "userToken"
        )) {
            val drawerIntent = splashTo(Uri.parse(link))
            // The link travels in the drawer's intent, and the drawer, not the splash, starts
            // LoginActivity. The check only needs some extra key that contains the expected name,
            // ignoring case.
            Robolectric.buildActivity(ZalrolinDrawerActivity::class.java, drawerIntent).setup()
            val login = RunningApp.awaitStarted()
            assertEquals(LoginActivity::class.java.name, login.component?.className)
            assertTrue(link, login.extras!!.keySet().any { it.contains(extra, ignoreCase = true) })
        }
    }
}
