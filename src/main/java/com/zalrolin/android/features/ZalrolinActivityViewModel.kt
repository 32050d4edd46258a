/*
 * Activity-level view model that runs app initialization until it succeeds, shows a loading
 * spinner while any caller has asked for it, decides whether to ask for notification permission,
 * and resets or reloads funding and offer data on logout and login. The activity observes the init
 * result, the spinner state and the prompt decision; the remaining methods pass through to
 * location, feature-toggle and data-store calls. Each spinner id that is registered needs a
 * matching removal, or the spinner stays on.
 */
package com.zalrolin.android.features

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.FirebaseConfig
import app.data.remote.Resource
import app.repositories.FeatureToggleRepository
import app.repositories.FundingRepository
import app.repositories.LocationRepository
import app.repositories.OffersRepository
import app.repositories.UserRepository
import app.settings.DataStoreManager
import app.util.Event
import app.util.getNotificationManager
import account.models.FeatureToggle
import analytics.EventManager
import analytics.LogCategory
import com.zalrolin.android.SplashScreenActivity
import com.zalrolin.android.ZalrolinApp
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.UnitedStates
import com.zalrolin.android.exceptions.LocationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.Date

class ZalrolinActivityViewModel(
    private val app: Application,
    private val featureToggleRepository: FeatureToggleRepository,
    private val userRepository: UserRepository,
    internal val fundingRepository: FundingRepository,
    private val eventManager: EventManager,
    internal val offersRepo: OffersRepository,
    private val locationRepo: LocationRepository,
    private val dataStore: DataStoreManager,
    private val firebaseConfig : FirebaseConfig
) : AndroidViewModel(app) {
    /**
     * Ids of callers currently asking for the spinner; as a set, registering the same id twice
     * counts once, and one removal clears it.
     */
    private val showProgressRequests = LinkedHashSet<Int>()
    val loginState = userRepository.loginState

    private val _activityInitComplete: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val activityInit: LiveData<Event<Boolean>>
        get() = _activityInitComplete

    private val _loadingSpinner = MutableLiveData<Boolean>().apply { value = false }
    val loadingSpinner: LiveData<Boolean>
        get() = _loadingSpinner

    private val _showNotificationPermissionPrompt = MutableStateFlow(Event(false))
    val showNotificationPermissionPrompt = _showNotificationPermissionPrompt.asStateFlow()

    /**
     * getApplication is generic, so the declared return type performs an unchecked cast to
     * ZalrolinApp here.
     */
    private fun getCdiApp(): ZalrolinApp {
        return getApplication()
    }

    suspend fun fetchState(latitude: Double, longitude: Double): UnitedStates? =
        locationRepo.fetchState(latitude, longitude)

    @Throws(LocationException::class)
    suspend fun fetchZipCode(latitude: Double, longitude: Double): String? =
        locationRepo.fetchZipCode(latitude, longitude)

    /**
     * Reads only the current stored value and falls back to version 0 with no date when nothing
     * has been stored.
     */
    suspend fun getLastUpdatePrompt(): Pair<Int, Date?> =
        dataStore.lastUpdatePrompt.first() ?: Pair(0, null)

    /**
     * Init runs when there is no result yet, when the last result was Event(false), or when
     * reinitialize forces it. The result is set only after initApp returns, so calls made before
     * then each launch their own init.
     */
    fun initActivity(reinitialize: Boolean = false) {
        val complete = _activityInitComplete.value
        if(complete == null || !complete.peek() || reinitialize) {
            viewModelScope.launch {
                // The try expression yields Event(true) on success and Event(false) on any
                // Throwable, after logging it locally and to the event manager, so observers
                // always get a result.
                _activityInitComplete.postValue(
                    try {
                        getCdiApp().initApp(reinitialize)
                        Event(true)
                    }
                    catch(error: Throwable) {
                        Log.d("INIT", error.message, error)
                        eventManager.log(error, LogCategory.APP)
                        Event(false)
                    }
                )
            }
        }
    }

    fun isUserLoggedIn(): Boolean = userRepository.isLoggedIn()

    /**
     * The prompt shows only if all six checks pass. For example, an Android 13 device with
     * notifications off, the remote flag true, the toggle on, a non-splash context and no recorded
     * display gives Event(true). Any single failing check, or a null remote flag, gives
     * Event(false).
     */
    fun checkNotificationPermissions(context: Context) {
        viewModelScope.launch {
            val minSessionsForPushNotification = firebaseConfig.getBoolean("min_sessions_for_push_notification_met") ?: false
            val isAndroid13OrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            val notificationsEnabled = app.getNotificationManager().areNotificationsEnabled()
            val splashScreenDisplayed = context is SplashScreenActivity
            val pushNoticeFeatureToggleEnabled = FeatureToggles.SHOW_PUSH_NOTICE_PROMPT.enabled
            val promptDisplayed = dataStore.pushNotificationPromptDisplayed()
            _showNotificationPermissionPrompt.value =
                Event(!notificationsEnabled && !splashScreenDisplayed && isAndroid13OrHigher && minSessionsForPushNotification && pushNoticeFeatureToggleEnabled && !promptDisplayed)
        }
    }

    /**
     * The display is stored before the flag is cleared, so later permission checks keep returning
     * false.
     */
    fun onNotificationPermissionComplete() {
        viewModelScope.launch {
            dataStore.setPushNotificationPromptDisplayed(true)
            _showNotificationPermissionPrompt.value = Event(false)
        }
    }

    /**
     * Each coroutineScope waits for its block, so offers are cleared before deposit funding
     * methods are fetched.
     */
    fun onUserLoggedIn() {
        viewModelScope.launch {
            coroutineScope {
                offersRepo.clearOffers()
            }
            coroutineScope {
                fundingRepository.fetchFundingMethods(FundingActions.DEPOSIT)
            }
        }
    }

    fun onUserLoggedOut() {
        fundingRepository.clearMethods()
        fundingRepository.resetBalance()
    }

    fun pollFeatureToggles(): LiveData<Resource<List<FeatureToggle>>> =
        featureToggleRepository.observeFeatureToggles(true)

    fun registerSpinnerRequest(requestId: Int) {
        showProgressRequests += requestId
        updateLoadingSpinner()
    }

    fun removeSpinnerRequest(requestId: Int) {
        showProgressRequests -= requestId
        updateLoadingSpinner()
    }

    fun setLastUpdatePrompt(availableVersion: Int, date: Date) {
        viewModelScope.launch {
            dataStore.setLastUpdatePrompt(availableVersion, date)
        }
    }

    /**
     * The spinner stays on while any id remains: register 1, register 2, remove 1 still posts
     * true; removing 2 then posts false.
     */
    private fun updateLoadingSpinner() {
        val showLoading = showProgressRequests.size > 0
        _loadingSpinner.postValue(showLoading)
    }
}
