/*
 * Streams comment rows on runner stats for a race identified by id, track code, number and date.
 */
package app.dao

import app.model.RunnerStatsComment
import kotlinx.coroutines.flow.Flow

abstract class ProgramEntryDao : BaseDao<RunnerStatsComment>() {

    abstract fun getProgramEntries(
        raceId: Long,
        trackCode: String,
        raceNumber: Int,
        raceDate: String): Flow<List<RunnerStatsComment>>
}
