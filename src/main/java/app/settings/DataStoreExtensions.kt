package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.zalrolin.android.exceptions.DataStoreException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Defines a top-level [DataStore] instance named "user_preferences" using Jetpack DataStore Preferences.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "user_preferences")

/**
 * Retrieves a value from [DataStore] based on the given [key].
 * If the key does not exist, the provided [default] value is used.
 *
 * Exceptions while reading are passed to [onError]; if it returns null the
 * exception is thrown, otherwise the flow emits the [default] value.
 *
 * @param key The [Preferences.Key] used to read the stored value.
 * @param default The default value to return if the key is missing.
 * @param onError Callback for handling read failures.
 * @return A [Flow] emitting the stored or default value.
 */
fun <T> DataStore<Preferences>.getValue(
    key: Preferences.Key<T>,
    default: T?,
    errorHandler: (DataStoreException) -> Unit?
): Flow<T?> = this.data.map { prefs -> prefs[key] ?: default }.catch { e ->
    val exception = DataStoreException(key.toString(), default, e.message, e)
    // A null result from onError rethrows; returning Unit marks the failure handled and falls
    // through to the default.
    errorHandler(exception) ?: throw exception
    emit(default)
}

/**
 * Stores a value in [DataStore] under the given [key].
 *
 * If the value is null, or a [String] that is blank, the entry is removed instead.
 *
 * Exceptions are passed to [onError]; if it returns null the exception is thrown.
 *
 * @param key The [Preferences.Key] identifying where to store the value.
 * @param value The value to be stored (or removed if null or blank).
 * @param onError Callback for handling write failures.
 */
suspend fun <T> DataStore<Preferences>.setValue(
    key: Preferences.Key<T>,
    value: T?,
    errorHandler: (DataStoreException) -> Unit?
) {
    try {
        // Blank strings count as absent, so "  " deletes the key and a later getValue yields the
        // default.
        val process: T? = if (value is String && value.isBlank()) null else value
        this.edit { prefs ->
            if (process == null) {
                // Preferences cannot hold null, so a missing value is written as a removal.
                prefs.remove(key)
            } else {
                prefs[key] = process
            }
        }
    } catch (e: Exception) {
        // Carries the caller's original value, not the blank-normalized one.
        val exception = DataStoreException(key.toString(), value, e.message, e)
        errorHandler(exception) ?: throw exception
    }
}
