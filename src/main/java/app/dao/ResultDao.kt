/*
 * Finds one TrainerStats row for a race and code, returning null when there is none, and deletes
 * rows by race key.
 */
package app.dao

import app.model.HandicappingStats.TrainerStats

abstract class ResultDao : BaseDao<TrainerStats>() {

    abstract suspend fun findResult(
        raceId: Long,
        trackCode: String,
        raceNumber: Int,
        raceDate: String,
        brisCode: String
    ): TrainerStats?

    abstract suspend fun deleteByRace(raceKey: String)
}
