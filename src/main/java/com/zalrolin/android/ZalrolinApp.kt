/*
 * Sets up the application process. onCreate initializes Firebase, the trackers, notification
 * channels, end-of-life handling and the image loader synchronously. It then launches a
 * main-thread coroutine that runs initApp, adds the remaining trackers and reports the launch.
 * initApp uses the initialized flag and the CoroutineRunner to run initialization, which fetches
 * remote config and feature toggles concurrently under a ten-second limit.
 */
package com.zalrolin.android

import analytics.AnalyticsEvent
import analytics.EventManager
import analytics.LogCategory
import analytics2.AnalyticsTracker as DeepLinkTracker
import android.app.Application
import android.content.Context
import android.util.Log
import app.adw.ZalrolinAdw
import app.adw.initAdw
import app.analytics.AnalyticsTracker as FirebaseTracker
import app.analytics.FirebaseConfig
import app.analytics2.AnalyticsTracker as TealiumTracker
import app.notifications.NotificationChannelType
import app.util.CoroutineRunner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalrolin.android.features.InAppReviewProvider
import dagger.hilt.android.HiltAndroidApp
import endoflife.AppEndOfLifeManager
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import javax.inject.Inject
import coil.decode.SvgDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import androidx.hilt.work.HiltWorkerFactory
import tracking.AppTracker

@HiltAndroidApp(Application::class)
class ZalrolinApp :
    Hilt_ZalrolinApp(),
    Configuration.Provider,
    InAppReviewProvider {

    companion object {
        private val tag: String = ZalrolinApp::class.java.simpleName
    }

    @Inject
    lateinit var workerFactory: HiltWorkerFactory
    @Inject lateinit var appModel: AppModel
    @Inject override lateinit var eventManager: EventManager

    /**
     * Set only after both startup fetches finish within the timeout; it stays false after a
     * timeout or a toggle failure, so a later initApp() runs again.
     */
    private var initialized: Boolean = false
    /**
     * Created on first access, in onCreate; the SupervisorJob keeps one failed child from
     * cancelling the whole scope.
     */
    private val appScope: CoroutineScope by lazy(AppScopeFactory)
    private val initFlow = CoroutineRunner<Unit>()

    override val firebaseConfig: FirebaseConfig
        get() = appModel.getFirebaseConfig()

    override val inAppReviewContext: Context
        get() = this

    override val workManagerConfiguration: Configuration get() = Configuration.Builder()
        .setWorkerFactory(workerFactory)
        .build()

    /**
     * Once initialization has succeeded, a non-forced call returns at once; otherwise it goes
     * through joinPreviousOrRun, while force=true always goes through cancelPreviousThenRun.
     */
    suspend fun initApp(force: Boolean = false) {
        if (initialized && !force) {
            return
        }

        if (force) {
            initFlow.cancelPreviousThenRun { initialization() }
        } else {
            initFlow.joinPreviousOrRun { initialization() }
        }
    }

    // Fetches the remote config and feature toggles in parallel, bounded by a timeout
    private suspend fun initialization() {
        // Example: if the toggle refresh takes 12 seconds, the 10000 ms limit cancels both
        // launches, TimeoutCancellationException is thrown, initialized stays false and onCreate's
        // catch reports it.
        withTimeout(10000L) {
            coroutineScope {
                launch {
                    // Remote-config failures are reported and swallowed here, so they do not
                    // cancel the toggle refresh.
                    try {
                        appModel.fetchFirebaseConfig()
                    } catch (ex: Exception) {
                        eventManager.reportError(ex, LogCategory.APP, HashMap())
                    }
                }
                // Not wrapped in try: an exception here fails the coroutineScope, cancels the
                // config fetch and propagates to initApp's caller.
                launch {
                    appModel.refreshFeatureToggles()
                }
            }
            initialized = true
        }
    }

    override fun onCreate() {
        // With no manifest merger, FirebaseInitProvider does not run: set up the default app from the google-services values.
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this, FirebaseOptions.Builder()
            .setApplicationId(getString(R.string.google_app_id)).setProjectId(getString(R.string.project_id))
            .setApiKey(getString(R.string.google_api_key)).setGcmSenderId(getString(R.string.gcm_defaultSenderId)).build())
        // The Hilt base class injects the fields here, so appModel and eventManager are used only
        // after this call.
        super.onCreate()
        ZalrolinAdw.initAdw(applicationContext, 2800, "www", "release")

        // initialize the services and global listeners
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val firebaseTracker = FirebaseTracker(firebaseAnalytics)
        eventManager.addTracker(firebaseTracker)

        DeepLinkTracker.createOrNull(this)?.let { eventManager.addTracker(it) }

        eventManager.logEvent("logged in", appModel.isLoggedIn)

        NotificationChannelType.createChannels(this)
        registerCallbacks()
        initNetworking()

        // Runs on the main dispatcher; an initApp failure, including a timeout, is logged and
        // reported, and the rest of the block still runs.
        appScope.launch {
            try {
                initApp()
            } catch (ex: Exception) {
                Log.e(tag, "Application could not be initialized: ${ex.message}", ex)
                eventManager.reportError(ex, LogCategory.APP, HashMap())
            }

            // These trackers are added only after initApp returns or fails, and before the launch
            // event is tracked.
            TealiumTracker.createOrNull(this@ZalrolinApp)?.let { eventManager.addTracker(it) }
            try {
                AppTracker.get(this@ZalrolinApp)?.let { eventManager.addTracker(it) }
            } catch (ex: IllegalArgumentException) {
                eventManager.reportError(ex, LogCategory.APP)
            }

            eventManager.trackEvent(AnalyticsEvent.ApplicationLaunched())
            // Calls clearSession each time the process reaches RESUMED; repeatOnLifecycle suspends
            // until the process lifecycle is destroyed, so this coroutine keeps running.
            ProcessLifecycleOwner.get().repeatOnLifecycle(Lifecycle.State.RESUMED) {
                appModel.clearSession()
            }
        }
    }

    protected fun registerCallbacks() {
        AppEndOfLifeManager.register(this)
    }

    /**
     * Replaces Coil's singleton image loader with one that registers the SVG decoder factory, so
     * later Coil requests can decode SVG images.
     */
    private fun initNetworking() {
        val configBuilder = ImageLoader.Builder(applicationContext)
        val optionsBuilder = ComponentRegistry.Builder()
        val authOption = SvgDecoder.Factory()
        optionsBuilder.add(authOption)

        val options = optionsBuilder.build()
        val config = configBuilder.components(options).build()
        Coil.setImageLoader(config)
    }
}
