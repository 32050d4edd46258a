/*
 * Polls program changes for one track and race. It publishes that race's scratches to observers
 * and persists them to the database. Each fetchDelay call fetches from the API, narrows the
 * changes to the configured race number, updates mutableData, then runs the repository's scratches
 * block inside a Room transaction before returning the next delay.
 */
package com.zalrolin.android.data.repositories

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import app.data.remote.CdiResult
import app.race.Race
import app.race.ScratchesChanges
import app.util.getEmpty
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.LifecycleNetworkPoller
import com.zalrolin.android.data.network.models.ProgramChanges

internal class ScratchesPoller(
    private val repository: TrackRepository,
    private val trackKey: String,
    private val trackType: TrackType,
    private val raceNumber: Int,
    private val races: List<Race>
) : LifecycleNetworkPoller.ObservablePoller<ScratchesChanges>() {

    // Publishes the latest scratches and returns the server's poll interval, or 0 on a network error
    override suspend fun fetchDelay(): Int {
        return try {
            (repository.cdiApi.getProgramChanges(trackKey, trackType) as CdiResult.Success<List<ProgramChanges>>).let { analysesResponse ->
                val scratchChanges = ScratchesChanges.forRace(analysesResponse.data, raceNumber.toString())
                // Observers receive the new value before the database write starts.
                this.mutableData.value = scratchChanges

                (repository.appDatabase as RoomDatabase).withTransaction {
                    // The transaction makes the scratches block's writes apply together, with the
                    // raw response and the race list passed along.
                    repository.fetchScratchesBlock(
                        scratchChanges, races, analysesResponse, trackType
                    )
                }

                // A response without a poll interval returns 0, the same as the error path.
                analysesResponse.headers.pollInterval ?: 0
            }
        } catch (error: CdiNetworkException) {
            // On a network error, observers receive an empty ScratchesChanges in place of the
            // previous value.
            this.mutableData.value = ScratchesChanges(mapOf(), listOf(), String.getEmpty())
            0
        }
    }
}
