/*
 * Holds one thoroughbred's profile together with its stats rows, past performances and workouts.
 * It is built from the thoroughbred stats response; the owner and the sire and dam ids default to
 * null for callers that build it directly.
 */
package app.items

import com.zalrolin.android.data.network.models.races.handicapping.ThoroughbredStatsResponse

/**
 * A thoroughbred's details with its stats rows, past performances and workouts.
 */
data class HorseStats(
    val name: String?,
    val sireName: String?,
    val damName: String?,
    val damSireName: String?,
    val color: String?,
    val sex: String?,
    val age: Int,
    val breeder: String?,
    val whereBred: String?,
    val trainerName: String?,
    val runnerStats: List<StartData>,
    val pastPerformances: List<PastPerformanceRaceData>,
    val workouts: List<WorkoutData>,
    val owner: String? = null,
    val sireId: Long? = null,
    val damId: Long? = null
) {
    companion object {
        fun fromThoroughbredResponse(response: ThoroughbredStatsResponse): HorseStats {
            val lifetime = response.lifetimeStats
            // The profile fields all come from lifetimeStats. When that is null, every profile
            // field is null and age is 0, yet the three lists are still built from the rest of the
            // response.
            return HorseStats(
                name = lifetime?.horseName,
                sireName = lifetime?.sire,
                damName = lifetime?.damName,
                damSireName = lifetime?.dsName,
                color = lifetime?.colorDescription,
                sex = lifetime?.sexDescription,
                age = lifetime?.age ?: 0,
                breeder = lifetime?.breederName,
                whereBred = lifetime?.wherebred,
                trainerName = lifetime?.todayTrainerName,
                runnerStats = StartData.fromThoroughbredStats(response),
                pastPerformances = PastPerformanceRaceData.fromHorseStatsRaces(response.races),
                workouts = WorkoutData.fromWorkouts(response.workouts),
                owner = lifetime?.todayOwnerName,
                sireId = lifetime?.sireId,
                damId = lifetime?.damId
            )
        }
    }
}
