/*
 * Tracks analytics for the notification prompt. Clicking enable sets launchPermissionDialog as
 * Compose state and logs an event. On dismissal, that flag and the permission result together pick
 * one of three events.
 */
package com.zalrolin.android.features

import analytics.AnalyticsEvent
import analytics.EventManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NotificationPromptViewModel @Inject constructor(
    private val eventManager: EventManager
) : ViewModel() {

    /**
     * This state is observable by Compose, and in this class it changes only from false to true,
     * through onEnableButtonClicked.
     */
    var launchPermissionDialog by mutableStateOf(false)
        private set

    fun onDialogDismissed(permissionGranted: Boolean) {
        when {
            // denied notification permission
            launchPermissionDialog && !permissionGranted -> {
                eventManager.track(AnalyticsEvent.PushNotificationsNotAllowed())
            }
            // allowed notification permission
            launchPermissionDialog && permissionGranted -> {
                eventManager.track(AnalyticsEvent.PushNotificationsAllowed())
            }
            // viewed prompt, but didn't press "yes" button
            else -> {
                eventManager.track(AnalyticsEvent.PushNotificationsDisabled())
            }
        }
    }

    fun onEnableButtonClicked() {
        launchPermissionDialog = true
        eventManager.track(AnalyticsEvent.PushNotificationsEnabled())
    }
}
