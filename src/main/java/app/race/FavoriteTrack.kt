/*
 * Turns network track codes into favorite-track values, dropping any code whose bris code or track
 * type is missing or blank, and lowercasing the bris code.
 */
package app.race

import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.TrackCode

data class FavoriteTrack(
    val brisCode: String,
    val trackType: TrackType
) {
    companion object {
        fun fromTrackCode(code: TrackCode?): FavoriteTrack? {
            if (code?.brisCode.isNullOrBlank() || code?.trackType.isNullOrBlank()) return null
            return FavoriteTrack(
                code!!.brisCode!!.lowercase(),
                TrackType.fromString(code.trackType!!)
            )
        }

        fun fromTrackCodes(favoritesList: List<TrackCode>): List<FavoriteTrack> {
            val codes = mutableListOf<FavoriteTrack>()
            // Codes that fromTrackCode rejects are skipped, so the result keeps input order but
            // may be shorter.
            favoritesList.filterNotNull().forEach { code ->
                fromTrackCode(code)?.let(codes::add)
            }
            return codes
        }
    }
}
