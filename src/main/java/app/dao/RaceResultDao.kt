/*
 * Finds one DriverStats row, taking the race id as a String and returning null when there is none,
 * and deletes rows by race key.
 */
package app.dao

import app.model.HandicappingStats.DriverStats

abstract class RaceResultDao : BaseDao<DriverStats>() {

    abstract suspend fun findResultSummary(
        raceId: String,
        trackCode: String,
        raceNumber: Int,
        raceDate: String,
        brisCode: String): DriverStats?

    abstract suspend fun deleteResults(raceKey: String)
}
