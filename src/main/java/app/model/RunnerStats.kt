/*
 * Builds one RunnerStats record from thoroughbred, harness or greyhound responses, so callers can
 * handle any of them through a single data class. Each companion factory fills every field, using
 * String.getEmpty(), 0, "--" or null where its response lacks a value or has no such field.
 * brisCode, raceNumber and programNumber always come from the caller. raceDate also comes from the
 * caller, except in fromThoroughbred, which reads it from the response. As a data class, its
 * equality and copy cover all twenty-two properties.
 */
package app.model

import app.util.getEmpty
import com.zalrolin.android.data.network.models.races.handicapping.GreyhoundHandicappingData
import com.zalrolin.android.data.network.models.races.handicapping.HarnessStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.ThoroughbredStatsResponse

/**
 * dateBorn, bestTime and kennel default to null, and only fromGreyhound sets them. damId, sireId
 * and wherebred are set to null by fromHarness and fromGreyhound, while fromThoroughbred gives
 * them fallbacks instead.
 */
data class RunnerStats(
    val horseId: Long,
    val brisCode: String,
    val raceNumber: Int,
    val programNumber: String,
    val raceDate: String,
    val name: String,
    val age: Int,
    val color: String,
    val country: String,
    val damId: Long?,
    val damName: String,
    val dsName: String?,
    val sex: String,
    val sire: String,
    val sireId: Long?,
    val ownerName: String,
    val trainerName: String,
    val breederName: String,
    val wherebred: String?,
    val dateBorn: String? = null,
    val bestTime: String? = null,
    val kennel: String? = null,
) {
    companion object {
        /**
         * Every field except the race identifiers is read through lifetimeStats. A null
         * lifetimeStats therefore yields the fallbacks throughout: empty name, age 0, color and
         * sex "--", damId and sireId 0L, and dsName null. horseId comes from brisId and falls back
         * to 0L, not the -1L the other factories use.
         */
        fun fromThoroughbred(response: ThoroughbredStatsResponse, brisCode: String, raceNumber: Int, programNumber: String): RunnerStats {
            return RunnerStats(
                horseId = response.brisId ?: 0L,
                brisCode = brisCode,
                raceNumber = raceNumber,
                programNumber = programNumber,
                raceDate = response.raceDate ?: String.getEmpty(),
                name = response.lifetimeStats?.horseName ?: String.getEmpty(),
                age = response.lifetimeStats?.age ?: 0,
                color = response.lifetimeStats?.colorDescription ?: "--",
                country = response.lifetimeStats?.country ?: String.getEmpty(),
                damId = response.lifetimeStats?.damId ?: 0L,
                damName = response.lifetimeStats?.damName ?: String.getEmpty(),
                dsName = response.lifetimeStats?.dsName,
                sex = response.lifetimeStats?.sexDescription ?: "--",
                sire = response.lifetimeStats?.sire ?: String.getEmpty(),
                sireId = response.lifetimeStats?.sireId ?: 0L,
                ownerName = response.lifetimeStats?.todayOwnerName ?: String.getEmpty(),
                trainerName = response.lifetimeStats?.todayTrainerName ?: String.getEmpty(),
                breederName = response.lifetimeStats?.breederName ?: String.getEmpty(),
                wherebred = response.lifetimeStats?.wherebred ?: String.getEmpty(),
            )
        }

        /**
         * Harness responses supply no horse id, dam or sire ids, country or place of breeding. So
         * horseId is fixed at -1L, damId, sireId and wherebred are null, and country is
         * String.getEmpty().
         */
        fun fromHarness(response: HarnessStatsResponse, brisCode: String, raceNumber: Int, programNumber: String, raceDate: String): RunnerStats {
            return RunnerStats(
                horseId = -1L,
                brisCode = brisCode,
                raceNumber = raceNumber,
                programNumber = programNumber,
                raceDate = raceDate,
                name = response.name ?: String.getEmpty(),
                age = response.age ?: 0,
                color = response.color ?: "--",
                country = String.getEmpty(),
                damId = null,
                damName = response.damName ?: String.getEmpty(),
                dsName = response.damSireName,
                sex = response.sex ?: "--",
                sire = response.sireName ?: String.getEmpty(),
                sireId = null,
                ownerName = response.ownerName ?: String.getEmpty(),
                trainerName = response.trainerName ?: String.getEmpty(),
                breederName = response.breederName ?: String.getEmpty(),
                wherebred = null
            )
        }

        /**
         * Greyhound data leaves age at 0 and color, country, owner and breeder at
         * String.getEmpty(). It is the only factory that fills dateBorn, bestTime and kennel, each
         * falling back to "--". Here trainerName falls back to "--" and sex to String.getEmpty(),
         * the reverse of the other two factories.
         */
        fun fromGreyhound(response: GreyhoundHandicappingData, brisCode: String, raceNumber: Int, programNumber: String, raceDate: String): RunnerStats {
            return RunnerStats(
                horseId = -1L,
                brisCode = brisCode,
                raceNumber = raceNumber,
                programNumber = programNumber,
                raceDate = raceDate,
                name = response.runnerName ?: String.getEmpty(),
                age = 0,
                color = String.getEmpty(),
                country = String.getEmpty(),
                damId = null,
                damName = response.damName ?: String.getEmpty(),
                dsName = null,
                sex = response.sex ?: String.getEmpty(),
                sire = response.sireName ?: String.getEmpty(),
                sireId = null,
                ownerName = String.getEmpty(),
                trainerName = response.trainerName ?: "--",
                breederName = String.getEmpty(),
                wherebred = null,
                dateBorn = response.whelpDate ?: "--",
                bestTime = response.bestTime ?: "--",
                kennel = response.kennelName ?: "--"
            )
        }
    }
}
