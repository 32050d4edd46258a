/*
 * Room access to Track rows: a sorted live track list, the distinct track types, lookups by code,
 * race-count updates, and deletes that prune tracks by code or race date.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.race.BasicTrack
import app.race.CompleteTrack
import app.race.Track
import com.zalrolin.android.data.enums.TrackType
import kotlinx.coroutines.flow.Flow

@Dao
abstract class TrackDao3 : BaseDao<Track>() {

    /**
     * Sorts by type, then puts tracks with isFavorite set ahead of the others, then sorts by code.
     */
    @Transaction
    @Query("SELECT * FROM Track ORDER BY type ASC, isFavorite DESC, code ASC")
    abstract fun observeTracks(): Flow<List<CompleteTrack>?>

    @Transaction
    @Query("SELECT DISTINCT type FROM Track")
    abstract fun observeTrackTypes(): Flow<List<TrackType>?>

    /**
     * If several types share the code, LIMIT 1 returns one of them.
     */
    @Query("SELECT * FROM Track WHERE code=:code LIMIT 1")
    abstract suspend fun getTrackByCode(code: String): BasicTrack?

    @Query("SELECT * FROM Track WHERE code = :code AND type = :type")
    abstract suspend fun getTrackByCodeAndType(code: String, type: TrackType): CompleteTrack?

    @Transaction
    @Query("DELETE FROM Track WHERE code NOT IN (:tracks)")
    abstract suspend fun deleteTracks(tracks: List<String>)

    /**
     * Keeps only tracks whose raceDate is in raceDates.
     */
    @Query("DELETE FROM Track WHERE raceDate NOT IN (:raceDates)")
    abstract suspend fun deleteTracksExcept(raceDates: List<String>)

    @Query("UPDATE Track SET numRaces = :count WHERE code=:code AND type=:type")
    abstract suspend fun updateTrackRaces(code: String, type: TrackType, count: Int)

    @Query("DELETE FROM Track")
    abstract suspend fun deleteAll()

}
