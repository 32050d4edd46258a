package app.sydalix

import app.util.formatMonthDay
import app.util.getEmpty
import com.zalrolin.android.data.network.models.races.brinolix.BdsTrackBiasStatsResponse
import java.math.BigDecimal

/**
 * Post position bias over a period: the win percentages of post 1, posts 1-3, 4-7 and 8 and out.
 */
data class PpBiasStats(
    val surface: String? = null,
    val distance: String? = null,
    val startDate: String = String.getEmpty(),
    val endDate: String = String.getEmpty(),
    val sampleSize: Int? = null,
    val r1: BigDecimal? = null,
    val r1_3: BigDecimal? = null,
    val r4_7: BigDecimal? = null,
    val r8_plus: BigDecimal? = null
) {
    companion object {
        // Requires begin date, end date and race count; otherwise no stats are built
        fun fromResponse(response: BdsTrackBiasStatsResponse?): PpBiasStats? {
            if (response != null && response.beginDate != null && response.endDate != null && response.countRaces != null) {
                return PpBiasStats(
                    surface = response.surface,
                    distance = response.distance,
                    startDate = response.beginDate.formatMonthDay() ?: String.getEmpty(),
                    endDate = response.endDate.formatMonthDay() ?: String.getEmpty(),
                    sampleSize = response.countRaces
                )
            }
            return null
        }
    }
}
