/*
 * Maps jockey and trainer stats responses onto one PersonStats shape, so both kinds of person use
 * the same fields: id, name, period and the two lists of stats rows.
 */
package app.stats

import app.util.getEmpty
import com.zalrolin.android.data.network.models.races.handicapping.JockeyStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.StatsResponseRow
import com.zalrolin.android.data.network.models.races.handicapping.TrainerStatsResponse

/**
 * A jockey's or trainer's stats period with its stats rows.
 */
data class PersonStats(
    val id: Long,
    val name: String,
    val statsDuration: String,
    val allStats: List<StatsResponseRow>,
    val keyStats: List<StatsResponseRow>
) {
    companion object {
        /**
         * A null jockey id becomes 0, and a null name or duration falls back to String.getEmpty().
         * Null stats lists become empty lists, so allStats and keyStats are never null.
         */
        fun fromJockeyResponse(response: JockeyStatsResponse): PersonStats {
            return PersonStats(
                id = response.jockeyId ?: 0,
                name = response.jockeyName ?: String.getEmpty(),
                statsDuration = response.duration ?: String.getEmpty(),
                allStats = response.jockeyAllStats.orEmpty(),
                keyStats = response.jockeyKeyStats.orEmpty()
            )
        }

        /**
         * Uses the same fallbacks as fromJockeyResponse, with the trainer's id and name.
         */
        fun fromTrainerResponse(response: TrainerStatsResponse): PersonStats {
            return PersonStats(
                id = response.trainerId ?: 0,
                name = response.trainerName ?: String.getEmpty(),
                statsDuration = response.duration ?: String.getEmpty(),
                allStats = response.jockeyAllStats.orEmpty(),
                keyStats = response.jockeyKeyStats.orEmpty()
            )
        }
    }
}
