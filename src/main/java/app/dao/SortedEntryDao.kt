/*
 * Reads trainer-jockey entries for one race, entry and StatsType in two forms: getEntriesFiltered
 * returns a Flow for observing, and loadEntriesFiltered is a suspend call returning one list. Both
 * take the same six arguments.
 */
package app.dao

import app.model.StatsEntry.TrainerJockeyEntry
import app.model.StatsType
import kotlinx.coroutines.flow.Flow

abstract class SortedEntryDao : BaseDao<TrainerJockeyEntry>() {

    abstract fun getEntriesFiltered(
        raceId: Long,
        entryId: Long,
        trackCode: String,
        raceNumber: Int,
        raceDate: String,
        type: StatsType): Flow<List<TrainerJockeyEntry>>

    abstract suspend fun loadEntriesFiltered(
        raceId: Long,
        entryId: Long,
        trackCode: String,
        raceNumber: Int,
        raceDate: String,
        type: StatsType): List<TrainerJockeyEntry>

    companion object
}
