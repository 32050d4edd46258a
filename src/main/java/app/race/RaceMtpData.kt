package app.race

import com.zalrolin.android.data.enums.TrackRaceStatus

/**
 * Data class that is used to provide procedural useable data from a [RaceWithStatus] item.
 * If an instance of [RaceWithStatus] is passed to the appropriate Factory method,
 * **then** which allows pulling data from [RaceWithStatus] in a type-safe object
 * @property raceNumber Integer race number
 * @property raceNumberPrefix String prefix of race number, defaults to 'R'
 * @property status Instance of [TrackRaceStatus]
 * @property mtp The minutes-to-post the race
 * @property postTimestamp Post time of the race as a timestamp
 */
data class RaceMtpData(
    val raceNumber: Int,
    val raceNumberPrefix: String = "R",
    val status: TrackRaceStatus,
    val mtp: Int = 0,
    val postTimestamp: Long = 0L
) {

    /**
     * Recomputed on every read, e.g. prefix "R" and raceNumber 5 give "R5".
     */
    val fullRaceNumber: String
        get() = "$raceNumberPrefix$raceNumber"

    companion object Factory {

        /** Logic to retrieve data from an instance of a [RaceWithStatus] to create
         * an instance of [RaceMtpData].
         * @param race The instance of the model race
         * @param prefix Prefix of the race number
         * @return An instance of [RaceMtpData] with data passed from the model
         */
        fun fromRace(race: RaceWithStatus, prefix: String): RaceMtpData = with(race) {
            // Only number, prefix and status are taken from the race, so mtp stays 0 and
            // postTimestamp stays 0L.
            RaceMtpData(
                raceNumber = raceNumber,
                raceNumberPrefix = prefix,
                status = trackRaceStatus
            )
        }

    }

}
