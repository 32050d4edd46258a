/*
 * Builds a race's runners by fetching base and live entries concurrently, merging them with
 * Runner.fromEntryLists, then storing the runner ids before returning the list.
 */
package com.zalrolin.android.data.repositories

import app.race.Runner
import com.zalrolin.android.data.enums.TrackType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun TrackRepository.loadRunners(
    trackKey: String,
    trackUrlType: TrackType,
    raceNumber: Int,
    raceKey: String,
): List<Runner> = coroutineScope {
    // Base and live entries are fetched in parallel
    val baseDeferred = async {
        fetchBaseEntries(trackKey, trackUrlType, raceNumber)
    }
    val liveDeferred = async {
        fetchLiveEntries(trackKey, trackUrlType, raceNumber)
    }

    // await rethrows a failed fetch; coroutineScope then cancels the other child, so nothing is
    // merged or saved.
    val runners = Runner.fromEntryLists(
        baseModels = baseDeferred.await(),
        liveModels = liveDeferred.await(),
        raceKey = raceKey,
    )
    withContext(Dispatchers.IO) {
        saveRunnerIds(runners, raceKey)
    }
    runners
}
