/*
 * Gathers the user, feature-toggle and remote-config dependencies behind one injected object. Each
 * member forwards a single call, and the suspend members must run from a coroutine.
 */
package com.zalrolin.android

import analytics.EventManager
import app.analytics.FirebaseConfig
import app.repositories.FeatureToggleRepository
import app.repositories.UserRepository

class AppModel constructor(
    private val featureTogglesRepo: FeatureToggleRepository,
    private val userRepository: UserRepository,
    private val firebaseConfig: FirebaseConfig,
    private val eventManager: EventManager
) {
    val isLoggedIn: Boolean
        get() = userRepository.isUserLoggedIn

    fun getFirebaseConfig(): FirebaseConfig = firebaseConfig
    suspend fun fetchFirebaseConfig() {
        firebaseConfig.fetchAndActivate()
    }
    suspend fun refreshFeatureToggles() {
        featureTogglesRepo.refreshFeatureToggles()
    }

    /**
     * Only resets the user repository's last-updated state; the application calls it every time
     * the process returns to the foreground.
     */
    fun clearSession() {
        userRepository.resetLastUpdated()
    }
}
