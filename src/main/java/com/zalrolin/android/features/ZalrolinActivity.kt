/*
 * Subclasses supply the binding and the spinner container; onCreate sets the content, wires
 * observers for the init result, the spinner state and the notification prompt, then starts
 * initialization. The network callback lives from onStart to onStop and turns an available default
 * network into an onNetworkReConnected call on the main thread. Spinner requests by id go to the
 * view model, whose loadingSpinner value drives one lazily built ProgressBar. Activity and
 * permission results are forwarded to the update manager and the providers.
 */
package com.zalrolin.android.features

import analytics.EventManager
import analytics.LogCategory
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.analytics.FirebaseConfig
import app.settings.CryptographyManager
import app.update.AppUpdateManager
import app.util.empty
import app.zendesk.ZenDeskChat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.zalrolin.android.data.enums.ContactOrigin
import com.zalrolin.android.data.enums.UnitedStates
import endoflife.AppEndOfLifeManager
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Base of every activity. It holds the injected app services, runs the app initialization through
 * ZalrolinActivityViewModel, watches the network, checks the end of life, shows the loading
 * spinner and the notification prompt, and hosts the location, biometrics and in-app review
 * providers.
 */
abstract class ZalrolinActivity<T : ViewBinding> : AppCompatActivity(),
    LocationProvider,
    BiometricsProvider,
    InAppReviewProvider,
    LoadingSpinnerProvider {

    /**
     * Overrides a property of an implemented interface, so the providers use this injected
     * instance; like every lateinit here, reading it before injection throws.
     */
    @Inject
    override lateinit var eventManager: EventManager

    @Inject
    lateinit var cryptoManager: CryptographyManager

    @Inject
    lateinit var appUpdateManager: AppUpdateManager

    @Inject
    lateinit var zenDeskChat: ZenDeskChat

    @Inject
    override lateinit var firebaseConfig: FirebaseConfig

    @Inject
    lateinit var endOfLifeManager: AppEndOfLifeManager

    /**
     * Created lazily and scoped to this activity, so it outlives configuration changes.
     */
    val tsActivityViewModel by viewModels<ZalrolinActivityViewModel>()

    private var viewBinding: T? = null

    /**
     * The binding made by getViewBinding in onCreate. Throws before that.
     */
    val views: T
        get() = viewBinding
            ?: throw IllegalAccessException("Cannot access view binding. onCreate has not run yet")

    /**
     * Built on the first showProgress call and reused afterwards, so a single spinner is added.
     */
    private var loadingSpinner: ProgressBar? = null

    /**
     * One instance is kept so onStop unregisters the same object onStart registered.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // onAvailable runs off the main thread, and Android also calls it right after
            // registration when a default network exists, so the hook can run on every start, not
            // only after a drop.
            runOnUiThread { onNetworkReConnected() }
        }
    }

    protected abstract fun getViewBinding(): T

    /**
     * Asked only when the spinner is first shown; the ProgressBar is added to it.
     */
    abstract fun getLoadingProgressContainer(): ViewGroup

    open fun onAppInitialized() {}

    open fun onAppInitError() {}

    open fun onNetworkReConnected() {}

    override val locationContext: Context
        get() = this

    override val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }

    override val locationSettingsClient: SettingsClient by lazy {
        LocationServices.getSettingsClient(this)
    }

    override val biometricsContext: Context
        get() = this

    override val cryptographyManager: CryptographyManager
        get() = cryptoManager

    override val inAppReviewContext: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede setContentView, since views throws while viewBinding is null.
        viewBinding = getViewBinding()
        setContentView(views.root)

        // A null from consume() runs neither hook; true calls onAppInitialized, false
        // onAppInitError.
        tsActivityViewModel.activityInit.observe(this) { event ->
            event.consume()?.let { initialized ->
                if (initialized) onAppInitialized() else onAppInitError()
            }
        }
        // A null value hides the spinner.
        tsActivityViewModel.loadingSpinner.observe(this) { show ->
            showProgress(show == true)
        }
        lifecycleScope.launch {
            // Collection stops when the activity leaves RESUMED and restarts on each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                tsActivityViewModel.showNotificationPermissionPrompt.collect { event ->
                    if (event.consume() == true) {
                        // Only a consumed value of true shows the prompt; false or null are
                        // ignored.
                        showNotificationPrompt()
                    }
                }
            }
        }
        // Starts initialization; its outcome returns through the activityInit observer above.
        tsActivityViewModel.initActivity()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so registration follows the visible lifetime.
        getConnectivityManager().registerDefaultNetworkCallback(networkCallback)
    }

    override fun onResume() {
        super.onResume()
        appUpdateManager.checkForInProgressUpdate()
        tsActivityViewModel.checkNotificationPermissions(this)
    }

    override fun onStop() {
        getConnectivityManager().unregisterNetworkCallback(networkCallback)
        super.onStop()
    }

    override fun onDestroy() {
        appUpdateManager.unregisterListener()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result reaches both handlers with the same requestCode; the location one only
        // learns whether resultCode was RESULT_OK, so RESULT_CANCELED arrives as false.
        appUpdateManager.onActivityResult(requestCode, resultCode)
        onLocationSettingResult(requestCode, resultCode == Activity.RESULT_OK)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onPermissionsResult(requestCode, permissions, grantResults)
    }

    fun isNetworkAvailable(): Boolean {
        val manager = getConnectivityManager()
        // With no active network the lookup returns null, giving false; the check covers the
        // INTERNET capability, not whether the network is validated.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun startErrorScreenActivity() {
        startActivity(ErrorScreenActivity.newIntent(this))
    }

    /**
     * When this version has reached its end of life, the store page opens for the update and the
     * app closes.
     */
    suspend fun checkEndOfLife() {
        // Any exception is logged under LogCategory.APP and counts as not end of life, so a failed
        // check does not close the app.
        val hasEndOfLife = try {
            endOfLifeManager.checkEndOfLifeStatus()
        } catch (e: Exception) {
            eventManager.logError(e, LogCategory.APP)
            false
        }
        if (hasEndOfLife) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            // After the store page starts, closes this activity and those below it in the task
            // sharing its affinity.
            finishAffinity()
        }
    }

    fun launchChat(origin: ContactOrigin?) {
        // Runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            zenDeskChat.launchChat(this@ZalrolinActivity, origin, tsActivityViewModel.isUserLoggedIn())
        }
    }

    fun openPrivacyPolicy(): Boolean {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)))
        return true
    }

    /**
     * Substring match on the path: for /races/today, "race" and "today" both give true; a missing
     * intent, data or path gives false.
     */
    fun deepLinkPathContains(path: String): Boolean =
        intent?.data?.path?.contains(path) == true

    fun getDeepLinkQueryParameter(name: String): String? =
        intent?.data?.getQueryParameter(name)

    override fun showLoadingSpinner(id: Int) {
        // The view model tracks the ids; the resulting visibility reaches showProgress through
        // loadingSpinner.
        tsActivityViewModel.registerSpinnerRequest(id)
    }

    override fun hideLoadingSpinner(id: Int) {
        tsActivityViewModel.removeSpinnerRequest(id)
    }

    override suspend fun fetchStateByReverseGeocode(latitude: Double, longitude: Double): UnitedStates =
        tsActivityViewModel.fetchState(latitude, longitude) ?: UnitedStates.UNKNOWN

    override suspend fun fetchZipCodeByReverseGeocode(latitude: Double, longitude: Double): String =
        tsActivityViewModel.fetchZipCode(latitude, longitude) ?: String.empty

    private fun showNotificationPrompt() {
        // Returns early when a dialog with this tag is attached, so a repeated event does not open
        // a second prompt.
        if (supportFragmentManager.findFragmentByTag(NotificationPromptDialogFragment.TAG) != null) return
        NotificationPromptDialogFragment().apply {
            // Closing tells the view model the flow is done, then dismissAllowingStateLoss closes
            // the dialog even after the state is saved.
            onCloseCallback = {
                tsActivityViewModel.onNotificationPermissionComplete()
                dismissAllowingStateLoss()
            }
        }.show(supportFragmentManager, NotificationPromptDialogFragment.TAG)
    }

    private fun showProgress(show: Boolean) {
        val spinner = loadingSpinner ?: ProgressBar(this).also {
            loadingSpinner = it
            getLoadingProgressContainer().addView(it)
        }
        // isVisible switches the spinner between VISIBLE and GONE.
        spinner.isVisible = show
    }

    private fun getConnectivityManager(): ConnectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    companion object {
        private const val PRIVACY_POLICY_URL = "https://www.racing.example/privacy-policy"
    }
}
