/*
 * Loads, in one suspend call, every StatsEntry row of a start for a given date, track, category
 * and handicapping type.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.model.StatsEntry
import com.zalrolin.android.data.enums.handicapping.HandicappingType

@Dao
abstract class HandicapListDao : BaseDao<StatsEntry.OffspringEntry>() {

    /**
     * Highest ranking comes first, and equal rankings fall back to offspringName order.
     */
    @Transaction
    @Query("SELECT * FROM StatsEntry WHERE startId = :id AND date = :date AND trackNumber = :number AND trackCategory = :category AND handicappingType = :type ORDER BY ranking DESC, offspringName")
    abstract suspend fun getHandicaps(id: Long, date: String, number: Int, category: String, type: HandicappingType): List<StatsEntry.OffspringEntry>

}
