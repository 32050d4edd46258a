/*
 * ViewModel for a navigation drawer. It exposes the logout event, account number, licence number
 * and feature toggles as LiveData, and tracks analytics for menu clicks. It also holds a StateFlow
 * for the BrineZo menu badge, which is recomputed whenever the login state, the favourite races or
 * the stored viewed-date string change. With a favourite race, the badge is a red dot; without
 * one, it is a "new" badge. Clicking the entry hides the badge at once and stores false so it
 * stays hidden.
 */
package com.zalrolin.android.features

import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.EventManager
import app.analytics.FirebaseConfig
import app.favorites.FavoriteItemRace
import app.favorites.firstRaceOfFirstNonEmpty
import app.repositories.FavoritesRepository
import app.repositories.FeatureToggleRepository
import app.repositories.FundingRepository
import app.repositories.UserRepository
import app.settings.DataStoreManager
import app.settings.PreferenceKeys
import app.state2.BrineZoIndicatorState
import app.util.Event
import app.util.empty
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.features.funding.AccountBalanceProvider
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * Implementing AccountBalanceProvider is why fundingRepo is an override; fetchAccountBalance comes
 * from that interface.
 */
class ZalrolinDrawerViewModel(
    private val featureToggleRepo: FeatureToggleRepository,
    private val userRepo: UserRepository,
    override val fundingRepo: FundingRepository,
    private val eventManager: EventManager,
    private val dataStoreManager: DataStoreManager,
    private val favoritesRepo: FavoritesRepository,
    private val remoteConfig: FirebaseConfig,
) : ViewModel(), AccountBalanceProvider {

    val onUserLoggedOut: LiveData<Event<Boolean>> = userRepo.onUserLoggedOut()

    /**
     * Starts from a default state. Both setup functions copy the current value, so fields other
     * than showIndicator and indicatorLayout carry over between emissions.
     */
    private val _brineZoIndicator = MutableStateFlow(BrineZoIndicatorState())
    val brineZoIndicator: StateFlow<BrineZoIndicatorState> = _brineZoIndicator.asStateFlow()

    init {
        viewModelScope.launch {
            // accountNumber builds a new LiveData on each access, so its value may still be null
            // here; null counts as blank and triggers fetchUserInfo.
            val current = accountNumber.value.orEmpty()
            if (current.isBlank()) {
                userRepo.fetchUserInfo()
            }
        }

        viewModelScope.launch {
            collectBrineZoIndicator()
        }
    }

    private suspend fun collectBrineZoIndicator() {
        // flatMapLatest drops the previous combine on each login change. A logged-out user gets an
        // empty map, so the code falls through to setupNewIndicator. The showBrineZoIndicator
        // preference is only read once inside each computation, not observed, so writing it alone
        // does not re-emit.
        userRepo.loggedInState
            .asFlow()
            .flatMapLatest { isLoggedIn ->
                combine(
                    if (isLoggedIn) favoritesRepo.getFavoriteRacesAsFlow() else flowOf(mapOf()),
                    dataStoreManager.getStringAsFlow(PreferenceKeys.viewedStableTrainers)
                ) { favoriteContentMap, lastViewedRaceDate ->
                    favoriteContentMap.firstRaceOfFirstNonEmpty()?.let { race ->
                        setupRedDotIndicator(race, lastViewedRaceDate)
                    } ?: setupNewIndicator()
                }
            }
            .collect { state ->
                _brineZoIndicator.value = state
            }
    }

    fun userInfoChanged() = userRepo.observeUser()

    /**
     * A getter, so each read wraps the repository flow in a fresh LiveData instead of sharing one.
     */
    val accountNumber: LiveData<String> get() = userRepo.getAccountNumberFlow().asLiveData()

    /**
     * A null or blank config value becomes "-"; for example, an empty string shows as "-".
     */
    val licenseNumber: String get() = (remoteConfig.getString("gambling_license_number") ?: String.empty).ifBlank { "-" }

    fun refreshAccountBalance() {
        viewModelScope.launch {
            fetchAccountBalance()
        }
    }

    /*
    Feature Toggles Checks
        1)  my bets                 = MY_BETS
        2)  historical results      = HIST_RESULTS
        3)  garsalix              = SHOW_GARSALIX
        4)  chat                    = SHOW_CHAT
    */

    fun garsalixFeatureToggle() =
        featureToggleRepo.getToggle(FeatureToggles.SHOW_GARSALIX).asLiveData()

    fun chatFeatureToggle() = featureToggleRepo.getToggle(FeatureToggles.SHOW_CHAT).asLiveData()

    fun historicalResultsFeatureToggle() = featureToggleRepo.getToggle(FeatureToggles.HIST_RESULTS).asLiveData()

    fun evtaVioFeatureToggle() = featureToggleRepo.getToggle(FeatureToggles.MY_BETS).asLiveData()

    fun brineZoFeatureToggle() = featureToggleRepo.getToggle(FeatureToggles.STABLE_ALERTS).asLiveData()

    fun offersFeatureToggle() = featureToggleRepo.getToggle(FeatureToggles.SHOW_OFFERS).asLiveData()

    /*
    Event Tracking

    */

    fun onGarsalixClicked() {
        eventManager.track(AnalyticsEvent.GarsalixMenu())
    }

    fun logEvtaVioMenu() {
        eventManager.track(AnalyticsEvent.EvtaVioMenu())
    }

    fun logResultsReplaysMenu() {
        eventManager.track(AnalyticsEvent.ResultsReplaysMenu())
    }

    fun logTrainingToWinMenu() {
        eventManager.track(AnalyticsEvent.TrainingToWinMenu())
    }

    private fun setupRedDotIndicator(
        race: FavoriteItemRace,
        lastViewedRaceDate: String?
    ): BrineZoIndicatorState {
        // A null stored date (nothing viewed yet) never equals a non-null race date, so the dot
        // shows unless the STABLE_ALERTS toggle is off.
        val shouldShowIndicator = lastViewedRaceDate != race.raceDate
                && FeatureToggles.STABLE_ALERTS.enabled
        return _brineZoIndicator.value.copy(
            showIndicator = shouldShowIndicator,
            indicatorLayout = R.layout.circle_icon_layout,
        )
    }

    private suspend fun setupNewIndicator(): BrineZoIndicatorState {
        // With the toggle off, the badge is hidden but still gets the "new" layout.
        if (FeatureToggles.STABLE_ALERTS.enabled.not()) {
            return _brineZoIndicator.value.copy(
                showIndicator = false,
                indicatorLayout = R.layout.new_icon_layout,
            )
        }
        // A missing preference counts as "show"
        val showBrineZoIndicator = dataStoreManager
                .getBooleanAsFlow(PreferenceKeys.showBrineZoIndicator)
                .first() != false
        return _brineZoIndicator.value.copy(
            showIndicator = showBrineZoIndicator,
            indicatorLayout = R.layout.new_icon_layout,
        )
    }

    fun isFirstTimeDeposit(): Boolean = fundingRepo.isNoneAvailable()

    /**
     * Logged in means the user id is neither null nor empty.
     */
    val isUserLoggedIn: Boolean get() = !userRepo.getCurrentUserId().isNullOrEmpty()

    fun onBrineZoClicked() {
        eventManager.track(AnalyticsEvent.BrineZoMenu())
        // The write runs asynchronously, so the state below is updated directly to hide the badge
        // immediately. The stored false is picked up on the next upstream emission.
        disableIndicator(PreferenceKeys.showBrineZoIndicator)
        _brineZoIndicator.value = _brineZoIndicator.value.copy(
            showIndicator = false
        )
    }

    private fun disableIndicator(key: Preferences.Key<Boolean>) {
        viewModelScope.launch {
            // A missing key reads as enabled and gets written false; a key already false is left
            // alone.
            val isEnabled = dataStoreManager.getBooleanAsFlow(key).first() != false
            if (isEnabled) {
                dataStoreManager.setBoolean(key, false)
            }
        }
    }

}
