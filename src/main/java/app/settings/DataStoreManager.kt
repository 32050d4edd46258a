/*
 * Wraps the preferences DataStore in typed reads and writes, exposing values as Flows and keeping
 * dates as epoch milliseconds in Long keys. Each getValue and setValue call is handed logError, so
 * a DataStoreException for a key reaches the EventManager. The suspend getters take one snapshot
 * with first() and treat a null result as false.
 */
package app.settings

import android.content.Context
import analytics.EventManager
import androidx.datastore.preferences.core.Preferences
import com.zalrolin.android.exceptions.DataStoreException
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DataStoreManager(context: Context, private val eventManager: EventManager) {

	private val dataStore = context.dataStore

	/**
	 * Reads dataStore.data directly rather than through getValue, so errors here never reach
	 * logError. A missing version yields 0, and a missing timestamp yields a null Date.
	 */
	val lastUpdatePrompt: Flow<Pair<Int, Date?>> = dataStore.data.map { prefs ->
		Pair(
			prefs[PreferenceKeys.lastUpdatePromptVersion] ?: 0,
			prefs[PreferenceKeys.lastUpdatePromptTimestamp]?.let { timestamp -> Date(timestamp) }
		)
	}

	fun getBooleanAsFlow(key: Preferences.Key<Boolean>): Flow<Boolean?> = dataStore.getValue(key, true, ::logError)

	fun observeDate(key: Preferences.Key<Long>): Flow<Date?> =
		dataStore.getValue(key, null, ::logError).map { value ->
			when (value) {
				// An absent value stays null; a stored 0 becomes Date(0), the epoch start.
				null -> null
				else -> Date(value)
			}
		}

	fun getStringAsFlow(key: Preferences.Key<String>): Flow<String?> = dataStore.getValue(key, null, ::logError)

	/**
	 * Logs the exception with the failing key and value attached as a map.
	 */
	fun logError(ex: DataStoreException) {
		eventManager.log(ex, mapOf("key" to ex.key, "value" to ex.value))
	}

	/**
	 * first() takes the current value and stops collecting; a null there becomes false.
	 */
	suspend fun hasEndOfLife(): Boolean =
		dataStore.getValue(PreferenceKeys.hasEndOfLife, false, ::logError).first() ?: false

	suspend fun pushNotificationPromptDisplayed(): Boolean =
		dataStore.getValue(PreferenceKeys.dismissPushNotificationPrompt, false, ::logError).first() ?: false

	suspend fun setBoolean(key: Preferences.Key<Boolean>, value: Boolean) {
		dataStore.setValue(key, value, ::logError)
	}

	suspend fun setDate(key: Preferences.Key<Long>, date: Date?) {
		dataStore.setValue(key, date?.time, ::logError)
	}

	suspend fun setEndOfLife(value: Boolean) {
		dataStore.setValue(PreferenceKeys.hasEndOfLife, value, ::logError)
	}

	/**
	 * Version and timestamp are written by two separate setValue calls, version first.
	 */
	suspend fun setLastUpdatePrompt(version: Int, date: Date) {
		dataStore.setValue(PreferenceKeys.lastUpdatePromptVersion, version, ::logError)
		dataStore.setValue(PreferenceKeys.lastUpdatePromptTimestamp, date.time, ::logError)
	}

	suspend fun setPushNotificationPromptDisplayed(value: Boolean) {
		dataStore.setValue(PreferenceKeys.dismissPushNotificationPrompt, value, ::logError)
	}

	suspend fun setString(key: Preferences.Key<String>, value: String?) {
		dataStore.setValue(key, value, ::logError)
	}
}
