/*
 * Stores FeatureToggle rows and exposes them as LiveData or a one-time snapshot, plus a per-race
 * Flow of whether entries exist.
 */
package app.dao

import account.models.FeatureToggle
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow

abstract class EntryDao : BaseDao<FeatureToggle>() {

    abstract fun getAllLive(): LiveData<List<FeatureToggle>>

    abstract fun hasEntries(raceKey: String): Flow<Boolean>

    /**
     * Get snapshot of all entries
     * */
    abstract suspend fun getAllEntries(): List<FeatureToggle>
}
