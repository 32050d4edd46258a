package com.zalrolin.android

import account.models.FeatureToggle
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.repositories.FeatureToggleRepository
import app.repositories.UserRepository
import app.services.AppServices
import app.util.AndroidKeyStoreStandIn
import backend.BackendStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zalrolin.android.data.models.RacesListItem
import com.zalrolin.android.features.ZalrolinDrawerActivity
import com.zalrolin.android.features.races.program.ProgramFragment
import com.zalrolin.android.features.races.program.ProgramFragmentArgs
import com.zalrolin.android.features.races.program.ProgramViewModel
import com.zalrolin.android.ui.races.todaysraces.TodaysRacesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withContext
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/**
 * A job test's class: the backend stand-in runs while its tests do, and each test's app, created before the test
 * begins, reads its address (`app.baseUrl`).
 */
abstract class JobTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            System.setProperty("app.baseUrl", BackendStandIn.start())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = BackendStandIn.stop()
    }
}

/**
 * The app as the job tests drive it: started from the splash, its main looper and background work run until a
 * screen shows what a test waits for. Each job test class is a [JobTest].
 */
object RunningApp {
    private var uncaught: Throwable? = null

    /** Runs the main looper and the app's background work until [done] holds or [seconds] pass. */
    fun runUntil(seconds: Long = 60, done: () -> Boolean): Boolean {
        // Crashlytics' handler would end the JVM on a background thread's error: the test fails instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught = e }
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            uncaught?.let { uncaught = null; throw AssertionError("uncaught in the app", it) }
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The first activity that the app starts from here on, as a test waits for it. */
    fun awaitStarted(): Intent {
        var next: Intent? = null
        assertTrue("no activity started", runUntil { nextStarted()?.also { next = it } != null })
        return next!!
    }

    /** Splash (with [data] as its link) → the drawer that it starts, set up and showing its start screen. */
    fun startDrawer(data: Uri? = null): ZalrolinDrawerActivity {
        val launch = Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity::class.java).setData(data)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup()
        val drawer = Robolectric.buildActivity(ZalrolinDrawerActivity::class.java, awaitStarted()).setup().get()
        splash.pause().stop()
        assertTrue("no start screen", runUntil { current(drawer) != null })
        return drawer
    }

    /** [drawer]'s today's races → [trackName]'s program, as TodaysRacesFragment.onRaceClicked opens it, once it has its data. */
    fun openProgram(drawer: ZalrolinDrawerActivity, trackName: String): ProgramFragment {
        val todaysRaces = { ViewModelProvider(current(drawer)!!)[TodaysRacesViewModel::class.java].state }
        assertTrue(runUntil { current(drawer) != null && todaysRaces().tracks.isNotEmpty() })
        val race = todaysRaces().allTracks.filterIsInstance<RacesListItem.RaceEntry>().first { it.trackName == trackName }.race
        val args = ProgramFragmentArgs(race.track, race.trackType, race.raceNumber, trackName = "", trackKey = race.trackKey)
        host(drawer).navController.navigate(R.id.races_graph, args.toBundle())
        assertTrue(runUntil { (current(drawer) as? ProgramFragment)?.let { ViewModelProvider(it)[ProgramViewModel::class.java].programState.value.hasData } == true })
        return current(drawer) as ProgramFragment
    }

    fun host(drawer: ZalrolinDrawerActivity): NavHostFragment =
        drawer.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

    /** The screen the drawer's navigation shows now. */
    fun current(drawer: ZalrolinDrawerActivity): Fragment? = host(drawer).childFragmentManager.primaryNavigationFragment

    /** A singleton of the app's Hilt graph, as AppComponent made it for the running app, by its field there. */
    inline fun <reified T> singleton(name: String): T {
        val component = (RuntimeEnvironment.getApplication() as ZalrolinApp).generatedComponent()
        val provider = component.javaClass.getDeclaredField(name).apply { isAccessible = true }
        return (provider.get(component) as javax.inject.Provider<*>).get() as T
    }

    /** The app's own UserRepository singleton. */
    fun userRepository(): UserRepository = singleton("userRepository")

    /** Stores a feature toggle as the app stores the server's, then loads the stored toggles as the app's start does. */
    fun setToggle(name: String, enabled: Boolean) = onMain {
        withContext(Dispatchers.IO) { singleton<AppServices>("appServices").entryDao().update(FeatureToggle(name, enabled)) }
        singleton<FeatureToggleRepository>("featureToggleRepository").refreshFeatureToggles()
    }

    /** Firebase remote config's values as the app reads them when its server has nothing else (none reachable here). */
    fun remoteDefaults(values: Map<String, Any>) {
        val set = FirebaseRemoteConfig.getInstance().setDefaultsAsync(values)
        assertTrue(runUntil { set.isComplete })
    }

    /** Signs [username] in through the app's UserRepository (the login screen's own job is LoginJobTest's). */
    fun signIn(username: String = "testuser", password: String = "Racing#2026") {
        AndroidKeyStoreStandIn.install()
        onMain { userRepository().login(username, password) }
    }

    /** Runs [block] on the main dispatcher, as the view models do, running the looper until it ends. */
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    fun <T> onMain(block: suspend CoroutineScope.() -> T): T {
        val job = GlobalScope.async(Dispatchers.Main) { runCatching { block() } }
        assertTrue("timed out", runUntil { job.isCompleted })
        return job.getCompleted().getOrThrow()
    }

    /**
     * Infinite animations (loading spinners) wait for ever instead of running, as the Compose test framework has
     * them: under Robolectric their frames would follow each other without end.
     */
    @OptIn(InternalComposeUiApi::class)
    fun pauseInfiniteAnimations() = WindowRecomposerPolicy.setFactory {
        it.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        })
    }

    /**
     * Frames come as the clock passes each vsync, so an endless animation (a spinner, a blinking cursor) can't keep
     * the looper busy for ever. Robolectric empties the main looper between tests, and Compose's process-wide UI
     * dispatcher would go on waiting for the task and the frame it had posted there: no screen would recompose. It
     * schedules them again. Before each test of a class whose screens are Compose.
     */
    fun composeFrames() {
        ShadowChoreographer.setPaused(true)
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(ui, false)
        }
        ui.dispatch(ui, Runnable { })
    }
}
