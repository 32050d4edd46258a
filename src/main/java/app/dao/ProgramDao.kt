/*
 * Holds account transactions. Two PagingSources page them by a single race id or by a race id
 * range, and Flows stream every row or only the pending ones. The Flow from getAllPaged emits
 * single transactions rather than lists, and suspend calls clear rows or delete them per race.
 */
package app.dao

import account.models.AccountTransaction
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow

abstract class ProgramDao : BaseDao<AccountTransaction>() {
    abstract fun pagedByRace(raceId: Long): PagingSource<Int, AccountTransaction>

    abstract fun pagedByRaceRange(raceId: Long, toRaceId: Long): PagingSource<Int, AccountTransaction>

    abstract fun getAllPaged(): Flow<AccountTransaction>

    abstract fun getAllList(): Flow<List<AccountTransaction>>

    abstract fun getPending(): Flow<List<AccountTransaction>>

    abstract suspend fun clearAll()

    abstract suspend fun deleteForRace(raceId: Long)

    abstract suspend fun deleteAll()
}
