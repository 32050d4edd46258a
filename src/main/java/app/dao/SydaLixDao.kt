/*
 * Streams Workout rows for one race, identified by id, track code, number and date.
 */
package app.dao

import app.model.Workout
import kotlinx.coroutines.flow.Flow

abstract class SydaLixDao : BaseDao<Workout>() {


    abstract fun getStats(raceId: Long, trackCode : String, raceNumber: Int, raceDate: String) : Flow<List<Workout>>
}
