package app.model

import app.util.empty
import app.util.parseBigDecimal
import app.util.sanitizeNumber
import com.zalrolin.android.data.network.models.races.handicapping.DamStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.SireStatsResponse
import java.math.BigDecimal

/**
 * StatRowData — Stat row data for display in stats.
 */
data class StatRowData(
    val category: String,
    val starts: Int,          // Number of starts
    val winPercent: String,
    val roi: BigDecimal,
    val wins: Int?,
    val places: Int?,
    val shows: Int?,
    val earnings: String?
) {
    companion object Factory {
        /**
         * Creates a list of [StatRowData] entries from a sire stats API response.
         *
         * Missing strings default to `String.empty()` and missing counts to 0.
         * [StatRowData.roi] defaults to [BigDecimal.ZERO] when `avg2ret` can't be parsed.
         *
         * @param response the sire stats API response
         * @return list of all stat rows extracted from the response
         */
        fun fromSireStats(response: SireStatsResponse): List<StatRowData> {
            // A null offspringStats list gives an empty list. A null row still yields an
            // all-default entry, so the output size always equals the source size. Counts become 0
            // when the sanitized text is not a whole number that fits in an Int. wins, places and
            // shows are never null here despite their nullable types.
            return response.offspringStats?.map { row ->
                StatRowData(
                    category = row?.categoryName ?: String.empty(),
                    starts = row?.starts?.sanitizeNumber()?.toIntOrNull() ?: 0,
                    winPercent = row?.winPercent ?: String.empty(),
                    roi = row?.avg2ret.parseBigDecimal() ?: BigDecimal.ZERO,
                    wins = row?.wins?.sanitizeNumber()?.toIntOrNull() ?: 0,
                    places = row?.places?.sanitizeNumber()?.toIntOrNull() ?: 0,
                    shows = row?.shows?.sanitizeNumber()?.toIntOrNull() ?: 0,
                    earnings = row?.earningsLongFormat ?: String.empty()
                )
            } ?: emptyList()
        }

        /**
         * Creates a list of [StatRowData] entries from a dam stats API response.
         *
         * Missing strings default to `String.empty()` and missing counts to 0.
         * [StatRowData.roi] defaults to [BigDecimal.ZERO] when `avg2ret` can't be parsed.
         *
         * @param response the dam stats API response
         * @return list of all stat rows extracted from the response
         */
        fun fromDamStats(response: DamStatsResponse): List<StatRowData> {
            // Same mapping as fromSireStats.
            // parseBigDecimal is called on a possibly null value, and any null result becomes
            // BigDecimal.ZERO.
            return response.bdsDamOffspringStats?.map { row ->
                StatRowData(
                    category = row?.categoryName ?: String.empty(),
                    starts = row?.starts?.sanitizeNumber()?.toIntOrNull() ?: 0,
                    winPercent = row?.winPercent ?: String.empty(),
                    roi = row?.avg2ret.parseBigDecimal() ?: BigDecimal.ZERO,
                    wins = row?.wins?.sanitizeNumber()?.toIntOrNull() ?: 0,
                    places = row?.places?.sanitizeNumber()?.toIntOrNull() ?: 0,
                    shows = row?.shows?.sanitizeNumber()?.toIntOrNull() ?: 0,
                    earnings = row?.earningsLongFormat ?: String.empty()
                )
            } ?: emptyList()
        }
    }
}
