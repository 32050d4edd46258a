/*
 * Turns a track bias stats response into run style stats for one period, keeping its date range
 * and race count and exposing four run style shares as a map from label string resource to float.
 * fromResponse is the only builder that checks the response first, and the map is filled once
 * whenever an instance is constructed, copy included.
 */
package app.sydalix

import app.util.formatMonthDay
import app.util.getEmpty
import com.zalrolin.android.R
import com.zalrolin.android.data.network.models.races.brinolix.BdsTrackBiasStatsResponse
import java.math.BigDecimal

data class RunStyleStats(
    val surface: String? = null,
    val distance: String? = null,
    override val beginDate: String = String.getEmpty(),
    override val endDate: String = String.getEmpty(),
    override val countRaces: Int? = null,
    val runStyle1Percent: BigDecimal? = null,
    val runStyle2Percent: BigDecimal? = null,
    val runStyle3Percent: BigDecimal? = null,
    val runStyle4Percent: BigDecimal? = null
): PercentStats {
    /**
     * These label ids must stay above percentages: property initializers run top to bottom, so
     * moving them below would leave them 0 when the map is built.
     */
    private val earlyLabelRes = R.string.race_stats_run_style_early
    private val earlyPresserLabelRes = R.string.race_stats_run_style_early_presser
    private val presserLabelRes = R.string.race_stats_run_style_presser
    private val closerLabelRes = R.string.race_stats_run_style_closer
    
    companion object {
        // Requires begin date, end date and race count; otherwise no stats are built
        fun fromResponse(response: BdsTrackBiasStatsResponse?): RunStyleStats? {
            if (response != null && response.beginDate != null && response.endDate != null && response.countRaces != null) {
                return RunStyleStats(
                    surface = response.surface,
                    distance = response.distance,
                    beginDate = response.beginDate.formatMonthDay() ?: String.getEmpty(),
                    endDate = response.endDate.formatMonthDay() ?: String.getEmpty(),
                    countRaces = response.countRaces,
                    runStyle1Percent = response.rs1Percent,
                    runStyle2Percent = response.rs2Percent,
                    runStyle3Percent = response.rs3Percent,
                    runStyle4Percent = response.rs4Percent
                )
            }
            
            return null
        }
    }

    /**
     * Keys keep the insertion order early, early presser, presser, closer; a null share becomes
     * 0f, so 42.5 gives 42.5f and a missing value gives 0f.
     */
    override val percentages: Map<Int, Float> = mapOf(
        earlyLabelRes to (runStyle1Percent?.toFloat() ?: 0.0f),
        earlyPresserLabelRes to (runStyle2Percent?.toFloat() ?: 0.0f),
        presserLabelRes to (runStyle3Percent?.toFloat() ?: 0.0f),
        closerLabelRes to (runStyle4Percent?.toFloat() ?: 0.0f)
    )
}
