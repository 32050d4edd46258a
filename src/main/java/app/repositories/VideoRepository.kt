/*
 * Fetches live and replay video for a track through RacingApi and reduces each response to one
 * VideoStreamData. Both paths pick an MSRCN URL and pass it through resolveStreamUrl. The two
 * paths treat failures differently. Live turns any non-cancellation exception into an empty
 * result, while replay does so only for CdiNetworkException. Several public methods just forward
 * to these two paths.
 */
package app.repositories

import analytics.EventManager
import analytics.LogCategory
import app.data.remote.RacingApi
import app.race.VideoStreamData
import app.util.getEmpty
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.features.video.StreamType
import kotlin.coroutines.cancellation.CancellationException

class VideoRepository(
    private val cdiApi: RacingApi,
    private val eventManager: EventManager
) {
    /**
     * A null or empty input returns the empty string without a network call. Otherwise the result
     * of fetchRefreshToken becomes the URL.
     */
    private suspend fun resolveStreamUrl(url: String?): String {
        return when {
            url == null || url == String.getEmpty() -> String.getEmpty()
            else -> cdiApi.fetchRefreshToken(url)
        }
    }

    suspend fun getStreamData(trackCode: String?, type: TrackType?): VideoStreamData {
        return try {
            // A null trackCode or type throws here, and the generic catch below turns that into an
            // empty result.
            val streamResponse = cdiApi.getRaceVideo(trackCode!!, type!!)
            val streamUrl = streamResponse.streams?.firstOrNull { it.provider == "MSRCN" }?.url ?: String.getEmpty()
            // hasStreams is copied from the response as it is, so it can be true while streamUrl
            // is empty.
            val isAvailable = streamResponse.hasStreams

            VideoStreamData(
                hasStreams = isAvailable,
                streamUrl = resolveStreamUrl(streamUrl),
                streamType = StreamType.LIVE
            )
        } catch (ex: CancellationException) {
            // Rethrown before the generic catch so that coroutine cancellation is not logged and
            // swallowed as an error.
            throw ex
        } catch (ex: Exception) {
            eventManager.logError(ex, LogCategory.VIDEO)
            VideoStreamData(
                hasStreams = false,
                streamUrl = String.getEmpty(),
                streamType = StreamType.LIVE
            )
        }
    }

    suspend fun fetchLiveStream(trackCode: String?, type: TrackType?): VideoStreamData = getStreamData(trackCode, type)

    suspend fun getOfficialStreamData(code: String?, trackType: TrackType?, raceNumber: Int, raceDate: String?): VideoStreamData =
        getReplayStreamForTrack(code, trackType, raceNumber, raceDate)

    suspend fun getStream(brisCode: String?, trackType: TrackType?, raceNumber: Int, raceDate: String?): VideoStreamData =
        getReplayStreamForTrack(brisCode, trackType, raceNumber, raceDate)

    suspend fun fetchReplayStream(brisCode: String?, trackType: TrackType?, raceNumber: Int, raceDate: String?): VideoStreamData =
        getReplayStreamForTrack(brisCode, trackType, raceNumber, raceDate)

    suspend fun getReplayStreamForTrack(
        trackCode: String?,
        type: TrackType?,
        raceNum: Int,
        mtpCode: String?
    ): VideoStreamData {
        return try {
            // Only CdiNetworkException is caught below, so a null argument or any other exception
            // reaches the caller.
            val replayResponse = cdiApi.getReplay(trackCode!!, type!!, raceNum, mtpCode!!)
            // Pairs each replay view key with the URL of its first MSRCN replay stream.
            val streamUrls = replayResponse.streams?.values?.map { replay ->
                replay.orEmpty().map {
                    // Example: streams {g: {PAN: [MSRCN REPLAY Url u1], SIDE: [MSRCN LIVE Url
                    // u2]}} gives [(PAN, u1), (SIDE, null)]. The flatMap then drops SIDE, leaving
                    // [(PAN, u1)].
                    it.key to it.value.firstOrNull { stream ->
                        stream.provider == "MSRCN" && stream.videoType == "REPLAY" && stream.providerType == "Url"
                    }?.url
                }
            }?.flatMap { it.mapNotNull { pair -> pair.second?.let { url -> pair.first to url } } }

            // Takes the first PAN entry across all groups. If there is none, the URL is empty, so
            // resolveStreamUrl makes no token call.
            val panUrl = streamUrls?.firstOrNull { it.first == "PAN" }?.second ?: String.getEmpty()
            val isAvailable = replayResponse.hasStreams

            VideoStreamData(
                hasStreams = isAvailable,
                streamUrl = resolveStreamUrl(panUrl),
                streamType = StreamType.REPLAY
            )
        } catch (ex: CdiNetworkException) {
            eventManager.logError(ex, LogCategory.VIDEO)
            VideoStreamData(
                hasStreams = false,
                streamUrl = String.getEmpty(),
                streamType = StreamType.REPLAY
            )
        }
    }
}
