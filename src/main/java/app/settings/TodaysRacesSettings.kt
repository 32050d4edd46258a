/*
 * Stores whether the indicator key row on today's races is visible, using the preferences
 * DataStore. Reads are exposed as a Flow in which nulls become false. Writes suspend and report
 * DataStore failures to the event manager, tagged with the key and value.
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

class TodaysRacesSettings(context: Context, private val eventManager: EventManager) {

    private class IndicatorFlow(private val source: Flow<Boolean?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect {
                collector.emit(it ?: false)
            }
        }
    }

    private val dataStore: DataStore<Preferences> = context.dataStore

    fun logError(ex: DataStoreException) {
        eventManager.log(ex, mapOf("key" to ex.key, "value" to ex.value))
    }

    /**
     * Builds a new IndicatorFlow on each access. getValue is given true as its default, and
     * logError as its failure callback.
     */
    val indicatorKeyRowVisible: Flow<Boolean>
        get() = IndicatorFlow(dataStore.getValue(indicatorKeyRowVisibleKey, true, ::logError))

    suspend fun setIndicatorKeyRowVisible(syriMexSelected: Boolean) {
        dataStore.setValue(indicatorKeyRowVisibleKey, syriMexSelected, ::logError)
    }
}
