/*
 * Streams trainer summary entries of one StatsType for a race identified by id, track code, number
 * and date.
 */
package app.dao

import app.model.StatsEntry.TrainerSummaryEntry
import app.model.StatsType
import kotlinx.coroutines.flow.Flow

abstract class SelectionDao : BaseDao<TrainerSummaryEntry>() {

    abstract fun getSelections(
        raceId: Long,
        trackCode: String,
        raceNumber: Int,
        raceDate: String,
        type: StatsType): Flow<List<TrainerSummaryEntry>>
}
