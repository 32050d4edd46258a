/*
 * Builds the app's settings, token store, Volley API and an in-memory Room database against one
 * base URL, and hands out UserRepository instances built on those same objects, so repositories
 * made from one bed share login state and data. run executes a suspend block on the main
 * dispatcher and pumps Robolectric's main looper until it ends, then returns its result or
 * rethrows its failure.
 */
package app.repositories

import analytics.EventManager
import analytics.EventTracker
import analytics.Logger
import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.network.volley.VolleyCdiApi
import app.settings.JwtTokenStore
import app.settings.UserInfoSettings
import app.settings.UserSettings
import app.util.AndroidKeyStoreStandIn
import app.util.AppExecutors
import app.util.CredentialCipher
import app.zendesk.ZenDeskChat
import com.zalrolin.android.data.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf

/**
 * The app's storage and network classes as AppComponent wires them, against [baseUrl] and an
 * in-memory database.
 */
class RepositoryTestBed(baseUrl: String) {
    companion object {
        /** The app's EventManager with its logger and tracker silent. */
        fun quietEvents() = EventManager(
            object : Logger {
                override fun logInfo(msg: String) {}
                override fun logWarning(msg: String) {}
                override fun logError(tag: String, msg: String) {}
                override fun logMessage(key: String, value: Boolean) {}
                override fun logException(throwable: Throwable) {}
                override fun logTagged(tag: String, msg: String) {}
            },
            object : EventTracker {
                override fun trackEvent(category: String, action: String, label: String) {}
                override fun trackView(screenName: String) {}
                override fun trackError(exception: String) {}
                override fun trackTiming(category: String, timingVar: String, timingValue: Long) {}
            }
        )
    }

    /**
     * Declared before the properties, so it runs first and the keystore provider exists before
     * CredentialCipher is used by UserSettings.
     */
    init {
        AndroidKeyStoreStandIn.install()
    }

    val app: Application = ApplicationProvider.getApplicationContext()
    val events = quietEvents()
    val tokens = JwtTokenStore(app)
    val userInfo = UserInfoSettings(app)
    val userSettings = UserSettings(app, CredentialCipher(), events)
    val api = VolleyCdiApi(app, events, tokens, baseUrl)
    /**
     * Main-thread queries are allowed because run executes blocks on the main dispatcher.
     */
    val db: AppDatabase = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    /**
     * Each call builds a new repository over the same API, settings, tokens and database.
     */
    fun userRepository() = UserRepository(
        api, userSettings, userInfo, tokens, db, AppExecutors.instance, events, ZenDeskChat("", app, api)
    )

    /** Runs [block] on the main dispatcher, as the view models do, idling the main looper until it ends. */
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    fun <T> run(block: suspend CoroutineScope.() -> T): T {
        // runCatching keeps a failure inside the result, to be rethrown on the caller's thread
        // below.
        val job = GlobalScope.async(Dispatchers.Main) { runCatching { block() } }
        val end = System.currentTimeMillis() + 30_000
        // The main dispatcher posts to the main looper, so the block advances only while the
        // looper is idled here, every 5 ms for up to 30 seconds.
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Fails with "timed out" rather than reading an unfinished job.
        check(job.isCompleted) { "timed out" }
        return job.getCompleted().getOrThrow()
    }
}
