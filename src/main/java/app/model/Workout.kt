package app.model

import app.util.empty
import com.zalrolin.android.data.network.models.races.handicapping.ThoroughbredStatsResponse

/**
 * Workout data class.
 * Stores horse workout data.
 */
data class Workout(
    val horseId: Long,
    val brisCode: String,
    val workoutTrack: String,
    val raceNumber: Int,
    val programNumber: String,
    val time: String,
    val date: Long,
    val rank: String,
    val surface: String,
    val distance: String,
    val trackCondition: String
) {
    companion object Factory {
        /**
         * Creates a list of [Workout] entries from a thoroughbred stats API response.
         *
         * Each entry's `date` is the API's workout date value, or 0 when null.
         * String defaults: `time`, `rank`, `surface`, `distance`, and
         * `trackCondition` = `String.empty()` when null;
         * [Workout.workoutTrack] = `String.empty()` when both `trackName` and
         * `trackId` are null.
         *
         * @param response the thoroughbred stats API response
         * @param brisCode the runner's BRIS code
         * @param horseId the runner's horse id
         * @param raceNumber the runner's race number
         * @param programNumber the runner's program number
         * @return list of extracted workouts, one per API workout entry
         */
        fun fromResponse(
            response: ThoroughbredStatsResponse,
            brisCode: String,
            horseId: Long,
            raceNumber: Int,
            programNumber: String
        ): List<Workout> {
            // workouts is mapped directly without a null fallback, one Workout per entry in order.
            // trackName is preferred, and trackId is used only when trackName is null. date is
            // taken as an already numeric value and not parsed, with null becoming 0.
            return response.workouts.map { w ->
                Workout(
                    horseId = horseId,
                    brisCode = brisCode,
                    workoutTrack = w.trackName ?: w.trackId ?: String.empty(),
                    raceNumber = raceNumber,
                    programNumber = programNumber,
                    time = w.time ?: String.empty(),
                    date = w.date ?: 0L,
                    rank = w.rank ?: String.empty(),
                    surface = w.surface ?: String.empty(),
                    distance = w.distance ?: String.empty(),
                    trackCondition = w.trackCondition ?: String.empty()
                )
            }
        }
    }
}
