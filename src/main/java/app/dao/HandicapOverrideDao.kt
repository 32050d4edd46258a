/*
 * Reads one handicapping record by id, type and race key, non-null by its signature, and deletes a
 * race's records.
 */
package app.dao

import app.model.HandicappingRecord
import com.zalrolin.android.data.enums.handicapping.HandicappingType

abstract class HandicapOverrideDao : BaseDao<HandicappingRecord>() {

    abstract suspend fun getOverride(id: Long, type: HandicappingType, raceKey : String): HandicappingRecord

    abstract suspend fun deleteOverrides(raceKey: String)
}
