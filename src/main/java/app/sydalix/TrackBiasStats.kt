/*
 * Builds track bias stats for one period from the same response type used for run style stats, and
 * exposes two of its values, wire to wire and speed bias, as a map from label string resource to
 * float for PercentStats. The two winner beaten length values are kept as fields but stay out of
 * the map.
 */
package app.sydalix

import app.util.formatMonthDay
import app.util.getEmpty
import com.zalrolin.android.R
import com.zalrolin.android.data.network.models.races.brinolix.BdsTrackBiasStatsResponse
import java.math.BigDecimal

data class TrackBiasStats(
    val surface: String? = null,
    val distance: String? = null,
    override val beginDate: String = String.getEmpty(),
    override val endDate: String = String.getEmpty(),
    override val countRaces: Int? = null,
    val winnerAvgBeatenLengthFirst: BigDecimal? = null,
    val winnerAvgBeatenLengthSecond: BigDecimal? = null,
    val wireToWire: BigDecimal? = null,
    val speedBias: BigDecimal? = null
): PercentStats {
    private val wireToWireLabelRes = R.string.race_stats_trackbias_wire_to_wire
    private val speedBiasLabelRes = R.string.race_stats_trackbias_speed_bias
    
    companion object {
        // Requires begin date, end date and race count; otherwise no stats are built
        fun fromResponse(response: BdsTrackBiasStatsResponse?): TrackBiasStats? {
            if (response != null && response.beginDate != null && response.endDate != null && response.countRaces != null) {
                return TrackBiasStats(
                    surface = response.surface,
                    distance = response.distance,
                    beginDate = response.beginDate.formatMonthDay() ?: String.getEmpty(),
                    endDate = response.endDate.formatMonthDay() ?: String.getEmpty(),
                    countRaces = response.countRaces,
                    winnerAvgBeatenLengthFirst = response.wnrAvgBl1,
                    winnerAvgBeatenLengthSecond = response.wnrAvgBl2,
                    wireToWire = response.wtw,
                    speedBias = response.speedBias
                )
            }
            
            return null
        }
    }

    /**
     * Built once at construction, after the label ids above; a null value maps to 0f, so a missing
     * speed bias shows as 0 rather than being dropped.
     */
    override val percentages: Map<Int, Float> = mapOf(
        wireToWireLabelRes to (wireToWire?.toFloat() ?: 0.0f),
        speedBiasLabelRes to (speedBias?.toFloat() ?: 0.0f)
    )
}
