/*
 * Returns cdiApi's base entries for one race unchanged; loadRunners runs it alongside
 * fetchLiveEntries and merges both lists.
 */
package com.zalrolin.android.data.repositories

import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.races.EntriesBaseResponse

internal suspend fun TrackRepository.fetchBaseEntries(
    trackKey: String,
    trackUrlType: TrackType,
    raceNumber: Int,
): List<EntriesBaseResponse> {
    return cdiApi.getEntriesBase(trackKey, trackUrlType, raceNumber)
}
