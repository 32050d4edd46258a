/*
 * Keeps the preferences screen's switch states in Compose state and saves each change to
 * UserSettings. At creation, a coroutine reads the first value of three stored settings. Each
 * click handler updates the UI state and then persists the choice; biometrics and swipe changes
 * also send an analytics event.
 */
package com.zalrolin.android.ui.account.preferences

import analytics.AnalyticsEvent
import analytics.EventManager
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.preferences.PreferencesUIState
import app.settings.UserSettings
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.features.BiometricsProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PreferencesViewModel(private val userSettings: UserSettings, private val eventManager: EventManager): ViewModel() {
    /**
     * At first the biometrics switch depends only on the feature toggle; device readiness is
     * applied later by refreshBiometricAvailability.
     */
    private val state = mutableStateOf(PreferencesUIState(showBiometricsSwitch = FeatureToggles.BIOMETRICS.enabled))

    val uiState: PreferencesUIState get() = state.value
    private fun setUiState(value: PreferencesUIState) {
        state.value = value
    }

    init {
        viewModelScope.launch {
            // A null stored value falls back to a default, which is true only for the swipe
            // gesture.
            val rememberUsername = userSettings.rememberUsernameFlow.first() ?: false
            val rememberBiometrics = userSettings.rememberBiometricsFlow.first() ?: false
            val rememberSwipeGesture = userSettings.rememberSwipeGestureFlow.first() ?: true
            // If all three values are false, no copy is made and the state keeps the
            // PreferencesUIState defaults.
            if (rememberUsername || rememberBiometrics || rememberSwipeGesture) {
                setUiState(uiState.copy(
                rememberUsername = rememberUsername,
                    rememberBiometrics = rememberBiometrics,
                    rememberSwipeGesture = rememberSwipeGesture))
            }
        }
    }

    fun refreshBiometricAvailability(biometricsProvider: BiometricsProvider) {
        setUiState(uiState.copy(showBiometricsSwitch = (FeatureToggles.BIOMETRICS.enabled && biometricsProvider.isBiometricReady)))
    }

    fun onRememberBiometricsSwitchClicked(it: Boolean) {
        viewModelScope.launch {
            // The state changes before the suspending save, so the switch reflects the tap while
            // the write is still pending.
            setUiState(uiState.copy(rememberBiometrics = it))
            userSettings.setRememberBiometrics(it)
            if (it) {
                eventManager.sendEvent(AnalyticsEvent.BiometricEnabled())
            } else {
                eventManager.sendEvent(AnalyticsEvent.BiometricDisabled())
            }
        }
    }

    fun onRememberSwipeGestureClicked(it: Boolean) {
        viewModelScope.launch {
            setUiState(uiState.copy(rememberSwipeGesture = it))
            userSettings.setRememberSwipeGesture(it)
            if (it) {
                eventManager.sendEvent(AnalyticsEvent.SwipeOn())
            } else {
                eventManager.sendEvent(AnalyticsEvent.SwipeOff())
            }
        }
    }

    fun onRememberUsernameSwitchClicked(it: Boolean) {
        viewModelScope.launch {
            setUiState(uiState.copy(rememberUsername = it))
            // Unlike the other handlers, this one sends no analytics event.
            userSettings.setRememberUsername(it)
        }
    }
}
