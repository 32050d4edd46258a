package app.model

import app.util.empty
import app.util.toDisplayString
import com.zalrolin.android.data.network.models.races.handicapping.GreyhoundHandicappingData
import com.zalrolin.android.data.network.models.races.handicapping.GreyhoundStatsPastPerformance
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Past performance comment data for runner stats.
 */
data class RunnerStatsComment(
    val horseId: Long,
    val brisCode: String,
    val raceNumber: Int,
    val programNumber: String,
    val ppBrisCode: String,
    val date: Long,
    val ppTrack: String,
    val offPosition: Int,
    val eightPosition: Int,
    val stretchPosition: Int,
    val finish: String,
    val margin: String,
    val comments: String
) {
    companion object Factory {
        /**
         * Creates a list of [RunnerStatsComment] entries from the greyhound past
         * performance ("stats") response.
         *
         * [GreyhoundStatsPastPerformance.raceDate] is parsed as "yyyy-MM-dd".
         *
         * @param response the greyhound handicapping data containing past performances
         * @param brisCode the runner's BRIS code
         * @param horseId the runner's horse id
         * @param raceNumber the runner's race number
         * @param programNumber the runner's program number
         * @return list of extracted stats comments, one per past performance
         */
        fun fromResponse(
            response: GreyhoundHandicappingData,
            brisCode: String,
            horseId: Long,
            raceNumber: Int,
            programNumber: String
        ): List<RunnerStatsComment> {
            val result = mutableListOf<RunnerStatsComment>()
            // Created once per call and shared by every build in that call, since SimpleDateFormat
            // is not thread-safe. Locale.US keeps digit parsing fixed. The parsed date is midnight
            // in the device's default time zone, stored as epoch milliseconds.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // A null pastPerformance list yields an empty result. Otherwise the output keeps the
            // source order, one entry per performance.
            for (performance in response.pastPerformance.orEmpty()) {
                result.add(build(dateFormat, performance, brisCode, horseId, raceNumber, programNumber))
            }
            return result
        }

        /**
         * Builds a [RunnerStatsComment] from a single [GreyhoundStatsPastPerformance].
         * Defaults for missing fields:
         * - [RunnerStatsComment.ppBrisCode], [RunnerStatsComment.ppTrack], [RunnerStatsComment.finish],
         *   [RunnerStatsComment.margin] and [RunnerStatsComment.comments] = `String.empty()` when null
         * - [RunnerStatsComment.offPosition], [RunnerStatsComment.eightPosition], and [RunnerStatsComment.stretchPosition] = 0 when null
         * - [RunnerStatsComment.date] = 0 when [GreyhoundStatsPastPerformance.raceDate] is null OR parsing yields null
         */
        private fun build(
            dateFormat: SimpleDateFormat,
            performance: GreyhoundStatsPastPerformance,
            brisCode: String,
            horseId: Long,
            raceNumber: Int,
            programNumber: String
        ): RunnerStatsComment {
            // A null raceDate gives date 0. A non-null raceDate that SimpleDateFormat cannot parse
            // throws ParseException out of fromResponse instead of defaulting. Missing positions
            // become 0, so 0 cannot be told apart from absent data.
            return RunnerStatsComment(
                horseId = horseId,
                brisCode = brisCode,
                raceNumber = raceNumber,
                programNumber = programNumber,
                ppBrisCode = performance.trackCode ?: String.empty(),
                date = performance.raceDate?.let { runCatching { dateFormat.parse(it)?.time }.getOrNull() } ?: 0L,
                ppTrack = performance.trackCode ?: String.empty(),
                offPosition = performance.offPosition ?: 0,
                eightPosition = performance.eightPosition ?: 0,
                stretchPosition = performance.stretchPosition ?: 0,
                finish = performance.finishPosition?.toDisplayString() ?: String.empty(),
                margin = performance.finishMargin ?: String.empty(),
                comments = performance.comments ?: String.empty()
            )
        }
    }
}
