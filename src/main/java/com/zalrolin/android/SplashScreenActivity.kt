/*
 * Splash screen that reacts to the base activity's initialization callbacks and hands off to the
 * drawer activity. After a successful init with network up, it enqueues the favorites worker for
 * logged-in users, calls checkEndOfLife, then runs an in-app update check. If an update flow
 * starts, loading waits until onActivityResult reports one of the update request codes. Otherwise
 * onFinishedLoading resolves a deep link and startDrawer launches the home screen, closing the
 * "app_initialization" analytics session and finishing. On init failure it shows a snackbar or an
 * error screen, depending on connectivity.
 */
package com.zalrolin.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsEvent
import analytics2.AnalyticsTracker
import app.binding.SplashScreenBinding
import app.update.AppUpdateManager
import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.features.ZalrolinDrawerActivity
import com.zalrolin.android.utilities.FavoritesWorker
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class SplashScreenActivity : Hilt_ZalrolinActivity<SplashScreenBinding>() {

    /**
     * Set only when init failed while offline, so onNetworkReConnected reinitializes only in that
     * case.
     */
    private var errorShown = false

    /**
     * Built in onCreate, so onAppInitError and onResume depend on onCreate having run first, or
     * the lateinit access throws.
     */
    private lateinit var snackbar: Snackbar

    override fun getViewBinding(): SplashScreenBinding =
        SplashScreenBinding.inflate(layoutInflater)

    override fun getLoadingProgressContainer(): ViewGroup {
        return findViewById(R.id.splash_screen_layout)
    }

    override fun onAppInitError() {
        val isNetworkUp = isNetworkAvailable()
        eventManager.trackEvent("app_initialization", "Result", "Error")
        eventManager.endSession("app_initialization")
        eventManager.track(AnalyticsEvent.Initialization("app initialization failed! Network Connected: $isNetworkUp"))
        // With network up, the user gets an indefinite snackbar whose OK action finishes the
        // activity; offline, the error screen opens instead and errorShown is set.
        if (isNetworkUp) {
            views.initProgress.visibility = View.GONE
            snackbar.show()
        } else {
            errorShown = true
            startErrorScreenActivity()
        }
    }

    override fun onAppInitialized() {
        val isNetworkUp = isNetworkAvailable()

        // Offline skips the favorites worker and the update check and goes straight to deep-link
        // resolution.
        if (!isNetworkUp) {
            onFinishedLoading()
            return
        }

        if (tsActivityViewModel.isUserLoggedIn()) {
            FavoritesWorker.enqueue(this)
        }

        // launchWhenResumed suspends this block while the activity is not resumed, so the update
        // check runs only in the foreground.
        lifecycleScope.launchWhenResumed {
            checkEndOfLife()
            AppUpdateManager.log("SplashScreenActivity: Checking for available update.")
            val lastUpdateDetails = viewModel.getLastUpdatePrompt()
            val update = appUpdateManager.checkForAvailableUpdate(
                lastVersionUserPrompted = lastUpdateDetails.first,
                lastTimeUserPrompted = lastUpdateDetails.second
            )
            // If a version is available but updateFlowSuccess is false, home loads at once; when
            // both hold, the prompt is recorded with the current date and home waits for
            // onActivityResult.
            if (update.availableVersion != null && update.updateFlowSuccess) {
                viewModel.setLastUpdatePrompt(update.availableVersion, Date())
                AppUpdateManager.log("SplashScreenActivity: Update Started. Waiting to load home screen.")
            } else {
                AppUpdateManager.log("SplashScreenActivity: No update started, loading home screen.")
                onFinishedLoading()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the two update request codes resume loading; any other result is ignored here.
        when (requestCode) {
            APP_UPDATE_FLOW,
            APP_DOWNLOAD_UPDATE_FLOW -> {
                AppUpdateManager.log("SplashScreenActivity: Update Flow finished, loading home screen.")
                onFinishedLoading()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventManager.startSession("app_initialization")
        snackbar = Snackbar.make(
            getLoadingProgressContainer(),
            R.string.network_error,
            Snackbar.LENGTH_INDEFINITE
        ).setAction(R.string.ok_action) {
            onNetworkErrorDismissed()
        }
    }

    override fun onNetworkReConnected() {
        if (errorShown) {
            tsActivityViewModel.initActivity(reinitialize = true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume shows the progress indicator again and hides any snackbar left from an
        // earlier error.
        findViewById<View>(R.id.init_progress).visibility = View.VISIBLE
        snackbar.dismiss()
    }

    private fun onFinishedLoading() {
        // grab the deeplink from emarsys or else from the intent.
        val emarsys = AnalyticsTracker.initialize(application = application)
        // A null tracker means the launch intent's data is used directly, with no waiting.
        if (emarsys == null) {
            startDrawer(intent.data)
        } else {
            lifecycleScope.launch {
                // Waits at most DEEP_LINK_TIMEOUT (5000 ms) for the first non-null deep link; on
                // timeout the result is null.
                val deepLink = withTimeoutOrNull(DEEP_LINK_TIMEOUT) {
                    emarsys.deepLink.filterNotNull().first()
                }
                // A null or blank deep link falls back to intent.data, which may itself be null.
                val uri = if (deepLink.isNullOrBlank()) intent.data else Uri.parse(deepLink)
                launchWithUri(uri)
            }
        }
    }

    private fun launchWithUri(uri: Uri?) {
        startDrawer(uri)
    }

    private fun onNetworkErrorDismissed() {
        finish()
    }

    private fun launchHomeAndFinish(intent: Intent) {
        // Closes the session with a Success result, matching the Error result recorded in
        // onAppInitError.
        eventManager.trackEvent("app_initialization", "Result", "Success")
        eventManager.endSession("app_initialization")
        startActivity(intent)
        finish()
    }

    private fun startDrawer(uri: Uri?) {
        val intent = Intent(this, ZalrolinDrawerActivity::class.java)
        intent.data = uri
        // Clear-task flags are added only when a URI is present and this activity was started with
        // NEW_TASK, as createIntentWithUrl does; otherwise the drawer opens in the current task.
        if (intent.data != null && (this.intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        eventManager.track(AnalyticsEvent.Initialization())
        launchHomeAndFinish(intent)
    }

    private val viewModel get() = tsActivityViewModel

    companion object Launcher {
        /**
         * Request codes that onActivityResult treats as the end of an update flow.
         */
        private const val APP_UPDATE_FLOW = 4000
        private const val APP_DOWNLOAD_UPDATE_FLOW = 4001

        private const val DEEP_LINK_TIMEOUT = 5_000L

        fun createIntent(context: Context): Intent {
            return Intent(context, SplashScreenActivity::class.java)
        }

        /**
         * The NEW_TASK flag added here is what later makes startDrawer clear the task when
         * forwarding the URL.
         */
        fun createIntentWithUrl(context: Context, url: String) = createIntent(context).apply {
            data = Uri.parse(url)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
