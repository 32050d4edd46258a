/*
 * Fetches dam, sire, jockey, trainer and thoroughbred statistics from the racing API and maps each
 * response through the matching model factory. Every fetch turns a CdiNetworkException into a
 * HandicappingException that keeps the original as its cause, so callers deal with one exception
 * type; any other exception passes through as is. fetchPersonStats chooses the trainer or jockey
 * fetch by alert type, and the methods share no state or call order.
 */
package app.repositories

import app.data.remote.RacingApi
import app.favorites.StableAlertType
import app.items.HorseStats
import app.model.DamSireData
import app.stats.PersonStats
import app.util.getEmpty
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.exceptions.HandicappingException

/**
 * Repository that exposes handicapping stat endpoints backed by [RacingApi].
 */
class StatsRepository(
    private val api: RacingApi
) {

    /**
     * This one returns the try as an expression while the others return from inside it; the
     * behaviour is the same.
     */
    suspend fun fetchDamStats(id: Long): DamSireData {
        return try {
            DamSireData.fromDamStats(api.getDamStats(id))
        } catch (exception: CdiNetworkException) {
            throw HandicappingException(exception.message, exception)
        }
    }

    suspend fun fetchSireStats(id: Long): DamSireData {
        try {
            return DamSireData.fromSireStats(api.getSireStats(id))
        } catch (exception: CdiNetworkException) {
            throw HandicappingException(exception.message, exception)
        }
    }

    suspend fun fetchJockeyStats(id: Long, name: String = String.getEmpty()): PersonStats {
        try {
            return PersonStats.fromJockeyResponse(api.getJockeyStats(id, name))
        } catch (exception: CdiNetworkException) {
            throw HandicappingException(exception.message, exception)
        }
    }

    /**
     * Trainers get the trainer stats; every other type gets the jockey stats.
     */
    suspend fun fetchPersonStats(id: Long, type: StableAlertType): PersonStats {
        return when (type) {
            // Only the id is passed on, so name and meet date take their defaults; for example
            // TRAINER with id 7 runs fetchTrainerStats(7), and any other type runs
            // fetchJockeyStats(7).
            StableAlertType.TRAINER -> fetchTrainerStats(id)
            else -> fetchJockeyStats(id)
        }
    }

    suspend fun fetchTrainerStats(
        id: Long,
        name: String = String.getEmpty(),
        handicapMeetDate: String = String.getEmpty(),
    ): PersonStats {
        try {
            return PersonStats.fromTrainerResponse(api.getTrainerStats(id, name, handicapMeetDate))
        } catch (exception: CdiNetworkException) {
            throw HandicappingException(exception.message, exception)
        }
    }

    suspend fun fetchThoroughbredStats(
        id: Long,
        name: String,
        handicapMeetDate: String = String.getEmpty(),
        jockeyId: Int? = null
    ): HorseStats {
        // jockeyId stays null unless the caller gives one and is forwarded to the API as is.
        try {
            return HorseStats.fromThoroughbredResponse(
                api.getThoroughbredStats(id, name, handicapMeetDate, jockeyId)
            )
        } catch (exception: CdiNetworkException) {
            throw HandicappingException(exception.message, exception)
        }
    }
}
