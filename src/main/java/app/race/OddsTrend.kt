/*
 * Maps a live entry's four-slot odds trend into a flat model of odds texts and change values, from
 * current through oldest. Each slot is read through null-safe calls, so a missing trend or slot
 * yields null text and a 0.0 change.
 */
package app.race

import com.zalrolin.android.data.network.models.races.EntriesLiveResponse

/**
 * Odds trend data
 */
data class OddsTrend(
    val current: String? = null,
    val currentChange: Float? = null,
    val previous: String? = null,
    val previousChange: Float? = null,
    val older: String? = null,
    val olderChange: Float? = null,
    val oldest: String? = null,
    val oldestChange: Float? = null
) {
    companion object OddsTrendFactory {
        fun fromLive(entry: EntriesLiveResponse): OddsTrend? {
            val currentOdds = entry.oddsTrend?.current?.oddsText
            val currentOddsChange = entry.oddsTrend?.current?.change ?: 0.0F
            val odds2 = entry.oddsTrend?.odds2?.oddsText
            val odds2Change = entry.oddsTrend?.odds2?.change ?: 0.0F
            val odds3 = entry.oddsTrend?.odds3?.oddsText
            val odds3Change = entry.oddsTrend?.odds3?.change ?: 0.0F
            val odds4 = entry.oddsTrend?.odds4?.oddsText
            val odds4Change = entry.oddsTrend?.odds4?.change ?: 0.0F

            // An entry counts as having odds if any one of the four texts is non-null and
            // non-blank; the change values play no part here.
            val hasOdds = listOf(currentOdds, odds2, odds3, odds4).any { it.isNullOrBlank().not() }

            // When every text is null or blank the factory returns null rather than an empty
            // trend; for example, texts null, "", " ", null give null.
            return if (hasOdds) {
                OddsTrend(
                    current = currentOdds,
                    currentChange = currentOddsChange,
                    previous = odds2,
                    previousChange = odds2Change,
                    older = odds3,
                    olderChange = odds3Change,
                    oldest = odds4,
                    oldestChange = odds4Change
                )
            } else null
        }
    }
}
