/*
 * Streams handicapping stats for one id and HandicappingType, adding a typed read to BaseDao's
 * writes.
 */
package app.dao

import app.model.HandicappingStat
import com.zalrolin.android.data.enums.handicapping.HandicappingType
import kotlinx.coroutines.flow.Flow

abstract class HandicapDao : BaseDao<HandicappingStat>() {

    abstract fun getHandicappingEntries(id: Long, type: HandicappingType): Flow<List<HandicappingStat>>
}
