/*
 * Finds one JockeyStats row for a race and code, returning null when there is none, and deletes
 * rows by race key.
 */
package app.dao

import app.model.HandicappingStats.JockeyStats

abstract class ResultRowDao : BaseDao<JockeyStats>() {

    abstract suspend fun findRow(
        raceId: Long,
        trackCode: String,
        raceNumber: Int,
        raceDate: String,
        brisCode: String): JockeyStats?

    abstract suspend fun deleteRows(raceKey: String)
}
