/*
 * Observes the top-ranked StartDetail row for a given track, date, category and handicapping type.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import app.model.DamSireStats
import com.zalrolin.android.data.enums.handicapping.HandicappingType
import kotlinx.coroutines.flow.Flow

@Dao
abstract class HandicapDao2: BaseDao<DamSireStats.DamSireStartDetail>() {

    /**
     * Rows of other starts also qualify when their bestChanceDiff is 1 or less, and LIMIT 1 leaves
     * the list with at most one element.
     */
    @Query("SELECT * FROM StartDetail WHERE ( startId = :id OR bestChanceDiff <= 1) AND date = :date AND trackNumber = :number AND trackCategory = :category AND handicappingType = :type ORDER BY ranking DESC LIMIT 1")
    abstract fun observeHandicaps(id: Long, date: String, number: Int, category: String, type: HandicappingType): Flow<List<DamSireStats.DamSireStartDetail>>

}
