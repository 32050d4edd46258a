/*
 * Stores Race rows and their details. saveRaces first tries BaseDao's batch insert, then writes
 * the race row field by field for each race that came back as -1. Reads fetch a race, its track
 * code or its conditions as a one-time value, LiveData or Flow. Other writes update conditions or
 * delete a race by id. insertRaceFull takes a wider set of fields than insertRaceRow, including
 * track type, race number, runner count, grade and country.
 */
package app.dao

import app.race.Race
import androidx.lifecycle.LiveData
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.models.races.RaceConditions
import kotlinx.coroutines.flow.Flow
import app.util.empty

abstract class RaceDao : BaseDao<Race>() {

    abstract suspend fun getRaceById(raceKey: String): Race

    abstract suspend fun insertRaceRow(
        mtp: Int,
        postTimestamp: Long,
        status: TrackRaceStatus,
        distance: String?,
        surface: String?,
        ageRestrictions: String?,
        sexRestrictions: String?,
        purse: String,
        raceType: String,
        maxClaimPrice: String,
        raceKey: String,
        hasExpertPick: Boolean,
        lastFetched: Long,
        hasBrisPick: Boolean,
    )

    // Writes the race row for every race whose save returned -1
    open suspend fun saveRaces(list: List<Race>) {
        // Pairs each returned id with list by index, so insertAllAndGetIds must return one id per
        // race in input order; for example, ids [12, -1, 40] leave only the second race in
        // toInsert.
        val toInsert = insertAllAndGetIds(list).mapIndexedNotNull { i, result ->
            if (result == -1L) list[i] else null
        }

        // Named arguments make the argument order irrelevant. A null purse, raceType or
        // maxClaimPrice becomes String.empty because insertRaceRow takes those as non-null, while
        // distance, surface and the restrictions pass through as null.
        toInsert.forEach { r: Race ->
            insertRaceRow(
                mtp = r.mtp,
                status = r.raceStatus,
                postTimestamp = r.postTimestamp,
                distance = r.distance,
                surface = r.surface,
                ageRestrictions = r.ageRestrictions,
                sexRestrictions = r.sexRestrictions,
                purse = r.purse ?: String.empty,
                raceType = r.raceType ?: String.empty,
                maxClaimPrice = r.maxClaimPrice ?: String.empty,
                raceKey = r.raceKey,
                hasExpertPick = r.hasExpertPick,
                lastFetched = r.lastFetched,
                hasBrisPick = r.hasBrisPick
            )
        }
    }

    abstract suspend fun getTrackCode(raceKey: String): String

    abstract suspend fun getConditions(raceKey: String): RaceConditions

    abstract fun getConditionsLive(raceKey: String): LiveData<List<RaceConditions>>

    /**
     * Observer to track a race conditions
     * */
    abstract fun observeConditions(raceKey: String): Flow<RaceConditions>

    abstract suspend fun insertRaceFull(
        raceKey: String,
        trackType: TrackType,
        raceNumber: Int,
        runnerCount: Int,
        postTimestamp: Long,
        status: TrackRaceStatus,
        distance: String,
        surface: String,
        surfaceCondition: String?,
        ageRestrictions: String,
        sexRestrictions: String,
        purse: String?,
        raceType: String?,
        maxClaimPrice: String?,
        grade: String?,
        country: String?,
        conditions: String?,
        hasSilks: Boolean,
        hasExpertPick: Boolean,
        hasBrisPick: Boolean
    )

    abstract suspend fun updateRaceConditions(raceKey: String?, distance: String?, conditions: String)

    abstract suspend fun deleteRace(raceId: Long)
}
