/*
 * Converts workout API models into display rows one to one, keeping list order. Every missing
 * field is replaced with a fallback, so no row property is null.
 */
package app.items

import app.util.getEmpty
import com.zalrolin.android.data.network.models.races.handicapping.WorkoutApiModel

data class WorkoutData(
    val workoutTrack: String,
    val time: String,
    val date: Long,
    val rank: String,
    val surface: String,
    val distance: String,
    val trackCondition: String
) {
    companion object WorkoutDataFactory {
        fun fromWorkouts(workouts: List<WorkoutApiModel>): List<WorkoutData> {
            return workouts.map {
                // The track uses trackName first, then trackId, then getEmpty(). A missing date
                // becomes 0L.
                WorkoutData(
                    workoutTrack = it.trackName ?: it.trackId ?: String.getEmpty(),
                    time = it.time ?: String.getEmpty(),
                    date = it.date ?: 0L,
                    rank = it.rank ?: String.getEmpty(),
                    surface = it.surface ?: String.getEmpty(),
                    distance = it.distance ?: String.getEmpty(),
                    trackCondition = it.trackCondition ?: String.getEmpty()
                )
            }
        }
    }
}
