/*
 * Exposes app preferences as flows and suspend setters over a Preferences DataStore. The username
 * and cam id are encrypted with the injected cipher before they are written and decrypted when
 * read. Reads and writes pass storage errors to logError, which reports them through the event
 * manager without the credential values. When a key is absent, the boolean flows fall back to a
 * default: false for remembering the username and biometrics, true for the swipe gesture.
 * clearCredentials reads the remember-username flag first, so the username is kept only while that
 * flag is set.
 */
package app.settings

import analytics.EventManager
import android.content.Context
import androidx.datastore.preferences.core.Preferences
import app.util.CredentialCipher
import app.util.EMPTY
import com.zalrolin.android.exceptions.DataStoreException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class UserSettings(
    context: Context,
    private val cryptoUtil: CredentialCipher,
    private val eventManager: EventManager
) {
    private val dataStore = context.dataStore

    val rememberUsernameFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[rememberUsernameKey] ?: false
    }

    val rememberBiometricsFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[rememberBiometricsKey] ?: false
    }

    val rememberSwipeGestureFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[rememberSwipeGestureKey] ?: true
    }

    val usernameFlow: Flow<String> = createStoredStringFlow(usernameKey)

    /**
     * When nothing is stored, decryption is skipped and the flow emits an empty string, which
     * toLongOrNull turns into null; a stored "42" becomes 42.
     */
    val camIdFlow: Flow<Long?> = createStoredStringFlow(camIdKey).map { it.toLongOrNull() }

    // Stored strings are encrypted; blank or missing values map to an empty string.
    private fun createStoredStringFlow(key: Preferences.Key<String>): Flow<String> =
        dataStore.getValue(key, null, errorHandler = ::logError).map {
            if (!it.isNullOrBlank()) cryptoUtil.decrypt(it) else String.EMPTY
        }

    // Values of credential keys are never reported.
    private fun buildErrorParams(ex: DataStoreException): HashMap<String, Any?> {
        val key = ex.key
        // Matching is done against each key's toString() form, so ex.key must equal that exact
        // text for the value to be withheld.
        val value = when (key) {
            usernameKey.toString(),
            passwordKey.toString(),
            camIdKey.toString() -> null

            else -> ex.value
        }

        return hashMapOf("key" to ex.key, "value" to value)
    }

    suspend fun clearCredentials() {
        // The cam id is always cleared; the username is cleared only when rememberUsername, read
        // once through first(), is false.
        setCamId(null)
        val rememberUsername = rememberUsernameFlow.first()
        if (rememberUsername) return
        setUsername(null)
    }

    fun logError(ex: DataStoreException) {
        eventManager.track(ex, buildErrorParams(ex))
    }

    suspend fun setCamId(camId: Long?) {
        val encryptedCamId = camId?.let { cryptoUtil.encrypt(camId.toString()) }
        dataStore.setValue(camIdKey, encryptedCamId, errorHandler = ::logError)
    }

    suspend fun setRememberBiometrics(rememberBiometrics: Boolean) {
        dataStore.setValue(
            rememberBiometricsKey,
            rememberBiometrics,
            errorHandler = ::logError
        )
    }

    suspend fun setRememberSwipeGesture(rememberSwipeGesture: Boolean) {
        dataStore.setValue(
            rememberSwipeGestureKey,
            rememberSwipeGesture,
            errorHandler = ::logError
        )
    }

    suspend fun setRememberUsername(rememberUsername: Boolean) {
        dataStore.setValue(rememberUsernameKey, rememberUsername, errorHandler = ::logError)
    }

    suspend fun setUsername(username: String?) {
        // A null or blank username is written as null instead of being encrypted, so "  " becomes
        // null; inside let the value is non-null, so toString() returns it unchanged.
        val encryptedUsername = username.takeUnless { it.isNullOrBlank() }
            ?.let { cryptoUtil.encrypt(username.toString()) }
        dataStore.setValue(usernameKey, encryptedUsername, errorHandler = ::logError)
    }
}
