/*
 * Stores DamSireStart rows but streams DamSireStartDetail rows for one id and HandicappingType, so
 * reads and writes use different types.
 */
package app.dao

import app.model.DamSireStats.DamSireStart
import app.model.DamSireStats.DamSireStartDetail
import com.zalrolin.android.data.enums.handicapping.HandicappingType
import kotlinx.coroutines.flow.Flow

abstract class HandicapPickDao : BaseDao<DamSireStart>() {

    abstract fun getHandicapPicks(id: Long, type: HandicappingType): Flow<List<DamSireStartDetail>>
}
