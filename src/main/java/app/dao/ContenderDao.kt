/*
 * Streams past-performance rows for one race, identified by id, track code, race number and date.
 */
package app.dao

import app.model.PastPerformanceRace
import kotlinx.coroutines.flow.Flow

abstract class ContenderDao : BaseDao<PastPerformanceRace>() {

    abstract fun getContenders(
        raceId: Long,
        trackCode: String,
        raceNumber: Int,
        raceDate: String): Flow<List<PastPerformanceRace>>
}
