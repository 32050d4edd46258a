package app.sydalix

import app.util.formatMonthDay
import app.util.getEmpty
import com.zalrolin.android.R
import com.zalrolin.android.data.network.models.races.brinolix.BdsTrackBiasStatsResponse
import java.math.BigDecimal

/**
 * Post position bias over a period: the win percentages of post 1, posts 1-3, 4-7 and 8 and out.
 */
data class PpBiasStats(
    val surface: String? = null,
    val distance: String? = null,
    val startDate: String = String.getEmpty(),
    override val endDate: String = String.getEmpty(),
    val sampleSize: Int? = null,
    val r1: BigDecimal? = null,
    val r1_3: BigDecimal? = null,
    val r4_7: BigDecimal? = null,
    val r8_plus: BigDecimal? = null
): PercentStats {
    private val railLabelRes = R.string.race_stats_ppbias_rail
    private val oneToThreeLabelRes = R.string.race_stats_ppbias_1_3
    private val fourToSevenLabelRes = R.string.race_stats_ppbias_4_7
    private val eightPlusLabelRes = R.string.race_stats_ppbias_8_plus

    override val beginDate: String
        get() = startDate

    override val countRaces: Int?
        get() = sampleSize

    companion object {
        // Requires begin date, end date and race count; otherwise no stats are built
        fun fromResponse(response: BdsTrackBiasStatsResponse?): PpBiasStats? {
            if (response != null && response.beginDate != null && response.endDate != null && response.countRaces != null) {
                return PpBiasStats(
                    surface = response.surface,
                    distance = response.distance,
                    startDate = response.beginDate.formatMonthDay() ?: String.getEmpty(),
                    endDate = response.endDate.formatMonthDay() ?: String.getEmpty(),
                    sampleSize = response.countRaces,
                    r1 = response.pp1Percent,
                    r1_3 = response.pp1To3Percent,
                    r4_7 = response.pp4To7Percent,
                    r8_plus = response.pp8PlusPercent
                )
            }
            return null
        }
    }

    // Declared below the label ids so their values are set when the map is built; a null value
    // charts as 0.0.
    override val percentages: Map<Int, Float> = mapOf(
        railLabelRes to (r1?.toFloat() ?: 0.0f),
        oneToThreeLabelRes to (r1_3?.toFloat() ?: 0.0f),
        fourToSevenLabelRes to (r4_7?.toFloat() ?: 0.0f),
        eightPlusLabelRes to (r8_plus?.toFloat() ?: 0.0f)
    )
}
