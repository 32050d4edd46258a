/*
 * Saves each race's scratch conditions, pairing every race number in scratches.allRacesMap with
 * its race key and program-change entry.
 */
package com.zalrolin.android.data.repositories

import app.race.Race
import app.race.ScratchesChanges
import app.data.remote.CdiResult
import app.util.getEmpty
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.ProgramChanges

internal suspend fun TrackRepository.fetchScratchesBlock(
    scratches: ScratchesChanges,
    racesList: List<Race>,
    changesResult: CdiResult.Success<List<ProgramChanges>>,
    trackType: TrackType
) {
    // Keys compare as strings, so race 3 matches key "3" but not "03"; a race number with no
    // matching Race gets an empty raceKey.
    scratches.allRacesMap.keys.forEach { raceNumberStr ->
        val raceKey = racesList.firstOrNull { it.raceNumber.toString() == raceNumberStr }?.raceKey
            ?: String.getEmpty()
        // Conditions is passed as null when no ProgramChanges entry has this race number.
        saveRaceScratches(
            changesResult.data.firstOrNull { it.Race == raceNumberStr }?.Conditions,
            trackType,
            raceKey
        )
    }
}
