/*
 * Looks up one RunnerStats row by race and code, returning null when there is none, and deletes
 * rows by race key.
 */
package app.dao

import app.model.RunnerStats

abstract class EntryRowDao : BaseDao<RunnerStats>() {

    abstract suspend fun findEntryRow(
        raceId: Long,
        trackCode: String,
        raceNumber: Int,
        raceDate: String,
        brisCode: String): RunnerStats?

    abstract suspend fun deleteEntryRows(raceKey: String)
}
