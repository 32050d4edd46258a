/*
 * Streams driver entries for a race key, track code, race number, date and StatsType, on top of
 * BaseDao's writes.
 */
package app.dao

import app.model.StatsEntry.DriverEntry
import app.model.StatsType
import kotlinx.coroutines.flow.Flow

abstract class EntryFilterDao : BaseDao<DriverEntry>() {

    abstract fun getFilteredEntries(
        raceKey: String,
        trackCode: String,
        raceNumber: Int,
        raceDate: String,
        type: StatsType): Flow<List<DriverEntry>>
}
