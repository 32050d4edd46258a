/*
 * Loads race results from the racing API, wrapping network failures in RaceResultsException with
 * the race date or track code. fetchRaceResultDetails returns the parsed results paired with the
 * poll interval from the response headers. raceResultsPoller runs it inside createPoller, passes
 * the results to its callback and returns that interval from each poll, so the server's headers
 * set the polling cadence.
 */
package app.repositories

import analytics.EventManager
import app.data.remote.CdiResult
import app.data.remote.RacingApi
import app.race.RaceResults
import app.race.ResultTrackWithRaces
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.createPoller
import com.zalrolin.android.exceptions.RaceResultsException
import com.zalrolin.android.utilities.LifecyclePoller

class RaceResultsRepository(private val cdiApi: RacingApi, private val eventManager: EventManager) {
    suspend fun fetchRaceResultDetails(
        brisCode: String,
        trackType: TrackType,
        raceDate: String,
        raceNum: Int,
        onResult: ((RaceResults?) -> Unit)? = null
    ): Pair<RaceResults, Int?> {
        try {
            // The response is cast to Success so its data and headers can be read; only
            // CdiNetworkException is translated below.
            val response = (cdiApi.getResults(raceDate, brisCode, trackType, raceNum) as CdiResult.Success)
            val result = RaceResults.fromResponse(response.data, brisCode, trackType, raceNum)
            // The interval is nullable because the header may be missing.
            return Pair(result, (response as CdiResult.Success).headers.pollInterval)
        } catch (ex: CdiNetworkException) {
            throw RaceResultsException(raceDate, serverMessage = ex.message, cause = ex)
        }
    }

    suspend fun fetchRaceResults(brisCode: String): List<ResultTrackWithRaces> {
        try {
            return ResultTrackWithRaces.fromResponses(cdiApi.getRaceResults(brisCode))
        } catch (ex: CdiNetworkException) {
            throw RaceResultsException(brisCode, serverMessage = ex.message, cause = ex)
        }
    }

    fun raceResultsPoller(
        brisCode: String,
        trackType: TrackType,
        raceDate: String,
        raceNumber: Int,
        onResult: ((RaceResults?) -> Unit)?
    ): LifecyclePoller =
        createPoller {
            // The poll interval comes from the response headers; 0 when absent or on failure
            try {
                // The callback is not passed down; this block invokes it itself so it also fires
                // with null on failure.
                val details = fetchRaceResultDetails(brisCode, trackType, raceDate, raceNumber)
                onResult?.invoke(details.first)
                details.second
            } catch (ex: RaceResultsException) {
                // On failure listeners receive null, so they learn this poll produced no results.
                onResult?.invoke(null)
                eventManager.recordError(ex)
                0
            } ?: 0
        }
}
