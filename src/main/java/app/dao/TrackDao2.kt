/*
 * Streams one FavoriteTrack per key and TrackType, and deletes all tracks.
 */
package app.dao

import app.race.FavoriteTrack
import com.zalrolin.android.data.enums.TrackType
import kotlinx.coroutines.flow.Flow

abstract class TrackDao2 : BaseDao<FavoriteTrack>() {

    abstract fun getTracks(key: String, trackType: TrackType): Flow<FavoriteTrack>

    abstract suspend fun deleteAllTracks()
}
