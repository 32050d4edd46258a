/*
 * Fetches one race's live entries from cdiApi and unwraps the success payload for loadRunners.
 */
package com.zalrolin.android.data.repositories

import app.data.remote.CdiResult
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.races.EntriesLiveResponse

internal suspend fun TrackRepository.fetchLiveEntries(
    trackKey: String,
    trackUrlType: TrackType,
    raceNumber: Int,
): List<EntriesLiveResponse> {
    // The result is expected to be a success here
    return (cdiApi.getLiveEntries(
        trackKey = trackKey,
        trackType = trackUrlType,
        raceNumber = raceNumber
    ) as CdiResult.Success<List<EntriesLiveResponse>>).data
}
