/*
 * Builds one display model of a horse's pedigree summary, starts and offspring figures from either
 * a dam-stats or a sire-stats network response. Each factory reads the response's summary object
 * for the scalar fields. It hands the whole response to StartData, OffspringSummaryData and
 * StatRowData for the three lists, so those builders work from the same response as the summary. A
 * missing summary leaves the string fields at the getEmpty fallback instead of failing.
 */
package app.model

import app.items.StartData
import app.util.getEmpty
import com.zalrolin.android.data.network.models.races.handicapping.DamStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.SireStatsResponse

/**
 * The nullable fields are the ones that only one source fills: damName and damSireName come from
 * the sire path, and racePerformance and firstStart come from the dam path.
 */
data class DamSireData(
    val horseName: String,
    val sireName: String,
    val damName: String?,
    val damSireName: String?,
    val color: String,
    val sexDescription: String,
    val foaling: String,
    val breeder: String,
    val whereBred: String,
    val racePerformance: String?,
    val firstStart: String?,
    val starts: List<StartData>,
    val offspringSummaryData: List<OffspringSummaryData>,
    val offspringStats: List<StatRowData>
) {
    companion object {
        /**
         * On the dam path damName and damSireName stay null. The two race-record fields are read
         * through summary.damRecord, so either a null summary or a null damRecord leaves them
         * null.
         */
        fun fromDamStats(response: DamStatsResponse): DamSireData {
            val summary = response.bdsDamSummary
            val starts = StartData.fromDamStats(response)
            val offspringSummaryData = OffspringSummaryData.fromDamStats(response)
            val offspringStats = StatRowData.fromDamStats(response)
            return DamSireData(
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
                firstStart = summary?.damRecord?.firstStart,
                starts = starts,
                offspringSummaryData = offspringSummaryData,
                offspringStats = offspringStats
            )
        }

        /**
         * On the sire path damName and damSireName fall back to getEmpty like the other strings,
         * so unlike on the dam path they are never null. racePerformance and firstStart are always
         * null here.
         */
        fun fromSireStats(response: SireStatsResponse): DamSireData {
            val summary = response.sireSummary
            val starts = StartData.fromSireStats(response)
            val offspringSummaryData = OffspringSummaryData.fromSireStats(response)
            val offspringStats = StatRowData.fromSireStats(response)
            return DamSireData(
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
                firstStart = null,
                starts = starts,
                offspringSummaryData = offspringSummaryData,
                offspringStats = offspringStats
            )
        }
    }
}
