/*
 * Flattens the same dam or sire summary fields as DamSireData into a record tagged with its
 * HandicappingType, plus an id and a race date supplied by the caller, without the start or
 * offspring lists. Both factories read only the response's summary object and follow DamSireData's
 * null rules: dam records leave damName and damSireName null, and sire records leave
 * racePerformance and firstStart null.
 */
package app.model

import app.util.getEmpty
import com.zalrolin.android.data.enums.handicapping.HandicappingType
import com.zalrolin.android.data.network.models.races.handicapping.DamStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.SireStatsResponse

/**
 * This is not a data class, so equality is by reference. The four nullable fields are var and can
 * be reassigned after construction, while every other field is fixed.
 */
class HandicappingRecord(
    val recordId: Long,
    val type: HandicappingType,
    val raceDate: String,
    val horseName: String,
    val sireName: String,
    var damName: String?,
    var damSireName: String?,
    val color: String,
    val sexDescription: String,
    val foaling: String,
    val breeder: String,
    val whereBred: String,
    var racePerformance: String?,
    var firstStart: String?
) {
    companion object {
        /**
         * recordId and raceDate pass through unchanged, and the type is set to DAM whatever the
         * response contains.
         */
        fun fromDamStats(recordId: Long, response: DamStatsResponse, raceDate: String): HandicappingRecord {
            val summary = response.bdsDamSummary
            return HandicappingRecord(
                recordId = recordId,
                type = HandicappingType.DAM,
                raceDate = raceDate,
                horseName = summary?.horseName ?: String.getEmpty(),
                sireName = summary?.sireName ?: String.getEmpty(),
                damName = null,
                damSireName = null,
                color = summary?.color ?: String.getEmpty(),
                sexDescription = summary?.sexDescription ?: String.getEmpty(),
                foaling = summary?.foaling ?: String.getEmpty(),
                breeder = summary?.breeder ?: String.getEmpty(),
                whereBred = summary?.whereBred ?: String.getEmpty(),
                racePerformance = summary?.damRecord?.racePerformance,
                firstStart = summary?.damRecord?.firstStart
            )
        }

        /**
         * Works like the dam factory but tags the record SIRE. damName and damSireName are taken
         * from sireSummary and replaced by the getEmpty fallback when absent.
         */
        fun fromSireStats(recordId: Long, response: SireStatsResponse, raceDate: String): HandicappingRecord {
            val summary = response.sireSummary
            return HandicappingRecord(
                recordId = recordId,
                type = HandicappingType.SIRE,
                raceDate = raceDate,
                horseName = summary?.horseName ?: String.getEmpty(),
                sireName = summary?.sireName ?: String.getEmpty(),
                damName = summary?.damName ?: String.getEmpty(),
                damSireName = summary?.damSireName ?: String.getEmpty(),
                color = summary?.color ?: String.getEmpty(),
                sexDescription = summary?.sexDescription ?: String.getEmpty(),
                foaling = summary?.foaling ?: String.getEmpty(),
                breeder = summary?.breeder ?: String.getEmpty(),
                whereBred = summary?.whereBred ?: String.getEmpty(),
                racePerformance = null,
                firstStart = null
            )
        }
    }
}
