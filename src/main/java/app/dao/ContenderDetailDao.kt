/*
 * Streams stats rows of one StatsType for a race identified by id, track code, number and date.
 */
package app.dao

import app.model.StatsEntry.StatsRowEntry
import app.model.StatsType
import kotlinx.coroutines.flow.Flow

abstract class ContenderDetailDao : BaseDao<StatsRowEntry>() {

    abstract fun getContenderDetails(
        raceId: Long,
        trackCode: String,
        raceNumber: Int,
        raceDate: String, type: StatsType): Flow<List<StatsRowEntry>>
}
