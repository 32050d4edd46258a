package com.zalrolin.android.features

import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zalrolin.android.JobTest
import com.zalrolin.android.RunningApp
import com.zalrolin.android.SplashScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The end-of-life check: the remote config's app state, read as each activity resumes (and refreshed daily in the
 * background), from the app's start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class EndOfLifeJobTest : JobTest() {

    /** Firebase keeps its remote values in the JVM, from one test's app to the next. */
    @After
    fun clearRemoteValues() = RunningApp.remoteDefaults(emptyMap())

    @Test
    fun anEndedVersionOpensTheStoreAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        // The start also schedules the check to run daily in the background.
        val daily = WorkManager.getInstance(app).getWorkInfosForUniqueWork("AppEndOfLife").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), daily.map { it.state })
        RunningApp.remoteDefaults(mapOf("app_end_of_life" to """{"app-state":"end-of-life"}"""))
        Robolectric.buildActivity(SplashScreenActivity::class.java, Intent(app, SplashScreenActivity::class.java)).setup()
        val drawer = Robolectric.buildActivity(ZalrolinDrawerActivity::class.java, RunningApp.awaitStarted()).setup().get()
        val store = RunningApp.awaitStarted()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${app.packageName}", store.dataString)
        assertTrue(drawer.isFinishing)
    }

    @Test
    fun anotherStateOrAnUnreadableConfigLetsTheAppGoOn() {
        for (config in listOf("""{"app-state":"active"}""", "{not json")) {
            RunningApp.remoteDefaults(mapOf("app_end_of_life" to config))
            val drawer = RunningApp.startDrawer()
            RunningApp.runUntil(2) { false }
            assertFalse(config, drawer.isFinishing)
            assertNull(config, RunningApp.nextStarted())
        }
    }
}
