/*
 * Maps jockey, trainer and harness driver stat responses into one sealed hierarchy whose
 * subclasses share the same seven fields. Each subclass's companion factory copies the race
 * context the caller passes in (id, brisCode, race number, program number, race date). From the
 * response it takes only the person's name and, where one exists, a duration, using
 * String.getEmpty() when a value is null. Because the class is sealed, a when over
 * HandicappingStats can cover JockeyStats, TrainerStats and DriverStats without an else branch.
 */
package app.model

import app.util.getEmpty
import com.zalrolin.android.data.network.models.races.handicapping.HarnessDriverStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.JockeyStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.TrainerHarnessStatsResponse
import com.zalrolin.android.data.network.models.races.handicapping.TrainerStatsResponse

/**
 * All values are fixed at construction; the subclasses add no state of their own and only pass
 * their constructor arguments up here.
 */
sealed class HandicappingStats(
    val id: Long,
    val brisCode: String,
    val raceNumber: Int,
    val programNumber: String,
    val name: String,
    val statsDuration: String,
    val raceDate: String
) {

    class JockeyStats(
        id: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        name: String,
        statsDuration: String,
        raceDate: String
    ): HandicappingStats(id, brisCode, raceNumber, programNumber, name, statsDuration, raceDate) {
        companion object {
            /**
             * The race context comes from the arguments, not the response. A null jockeyName or
             * duration becomes String.getEmpty() rather than null.
             */
            fun fromResponse(jockeyStatsResponse: JockeyStatsResponse, id: Long, raceDate: String, brisCode: String, raceNumber: Int, programNumber: String): JockeyStats {
                return JockeyStats(
                    id = id,
                    brisCode = brisCode,
                    raceNumber = raceNumber,
                    programNumber = programNumber,
                    name = jockeyStatsResponse.jockeyName ?: String.getEmpty(),
                    statsDuration = jockeyStatsResponse.duration ?: String.getEmpty(),
                    raceDate = raceDate
                )
            }
        }
    }

    class TrainerStats(
        id: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        name: String,
        statsDuration: String,
        raceDate: String
    ) : HandicappingStats(id, brisCode, raceNumber, programNumber, name, statsDuration, raceDate) {
        companion object {
            fun fromResponse(trainerStatsResponse: TrainerStatsResponse, id: Long, raceDate: String, brisCode: String, raceNumber: Int, programNumber: String): TrainerStats {
                return TrainerStats(
                    id = id,
                    brisCode = brisCode,
                    raceNumber = raceNumber,
                    programNumber = programNumber,
                    name = trainerStatsResponse.trainerName ?: String.getEmpty(),
                    statsDuration = trainerStatsResponse.duration ?: String.getEmpty(),
                    raceDate = raceDate
                )
            }

            /**
             * Unlike fromResponse, the harness variant never reads a duration from its response,
             * so statsDuration is always String.getEmpty() here.
             */
            fun fromHarnessResponse(trainerHarnessStatsResponse: TrainerHarnessStatsResponse, id: Long, raceDate: String, brisCode: String, raceNumber: Int, programNumber: String): TrainerStats {
                return TrainerStats(
                    id = id,
                    brisCode = brisCode,
                    raceNumber = raceNumber,
                    programNumber = programNumber,
                    name = trainerHarnessStatsResponse.trainerName ?: String.getEmpty(),
                    statsDuration = String.getEmpty(),
                    raceDate = raceDate
                )
            }
        }
    }

    /**
     * The defaults on id and statsDuration let the factory below leave them out, so a DriverStats
     * built through it always has id 0 and statsDuration String.getEmpty().
     */
    class DriverStats(
        id: Long = 0,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        name: String,
        statsDuration: String = String.getEmpty(),
        raceDate: String
    ) : HandicappingStats(id, brisCode, raceNumber, programNumber, name, statsDuration, raceDate) {

        companion object {
            /**
             * The driverName argument is used only when the response's driverName is null. For
             * example, a null response.driverName with driverName "A" gives name "A", while a
             * non-null response value always wins.
             */
            fun fromResponse(response: HarnessDriverStatsResponse, driverName: String, raceDate: String, brisCode: String, raceNumber: Int, programNumber: String): DriverStats {
                return DriverStats(
                    brisCode = brisCode,
                    raceNumber = raceNumber,
                    programNumber = programNumber,
                    name = response.driverName ?: driverName,
                    raceDate = raceDate
                )
            }
        }
    }
}
