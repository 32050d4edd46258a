/*
 * Reads and writes three boolean program settings through the app's preferences DataStore. Reads
 * come from getValue and pass through a small wrapper flow that turns any null into a fixed
 * fallback. Writes go through setValue. Both paths are given logError as the failure callback,
 * which forwards the exception with its key and value to the event manager.
 */
package app.settings

import analytics.EventManager
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.zalrolin.android.exceptions.DataStoreException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class ProgramSettings(context: Context, private val eventManager: EventManager) {

    /**
     * Replaces each null from the source with true, so collectors always get a non-null Boolean.
     * TrendsFlow does the same, while CommentsFlow falls back to false.
     */
    private class SyriMexFlow(private val source: Flow<Boolean?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect {
                collector.emit(it ?: true)
            }
        }
    }

    private class TrendsFlow(private val source: Flow<Boolean?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect {
                collector.emit(it ?: true)
            }
        }
    }

    private class CommentsFlow(private val source: Flow<Boolean?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect {
                collector.emit(it ?: false)
            }
        }
    }

    private val dataStore: DataStore<Preferences> = context.dataStore

    /**
     * Passed by reference to every read and write as the failure handler. It reports the exception
     * tagged with the key and value involved.
     */
    fun logError(ex: DataStoreException) {
        eventManager.log(ex, mapOf("key" to ex.key, "value" to ex.value))
    }

    /**
     * Created once with the object, so all callers share this flow. The two properties below build
     * a new wrapper on each read.
     */
    val syriMexSelected: Flow<Boolean> =
        SyriMexFlow(dataStore.getValue(syriMexKey, true, ::logError))

    val trendsButtonEnabled: Flow<Boolean>
        get() = TrendsFlow(dataStore.getValue(trendsButtonKey, true, ::logError))

    val commentsButtonEnabled: Flow<Boolean>
        get() = CommentsFlow(dataStore.getValue(commentsButtonKey, false, ::logError))

    /**
     * The setters suspend, so they must be called from a coroutine.
     */
    suspend fun setSyriMexSelected(syriMexSelected: Boolean) {
        dataStore.setValue(syriMexKey, syriMexSelected, ::logError)
    }

    suspend fun setTrendsButtonEnabled(enabled: Boolean) {
        dataStore.setValue(trendsButtonKey, enabled, ::logError)
    }

    suspend fun setCommentsButtonEnabled(enabled: Boolean) {
        dataStore.setValue(commentsButtonKey, enabled, ::logError)
    }

}
