package app.favorites

import com.zalrolin.android.data.network.models.brinezo.FavoritePersonRecordResponse
import java.io.Serializable

/**
 * A person's career record, stored in the FavoritePerson row's starts, wins, places, shows and
 * yearRange columns.
 */
data class FavoritePersonRecord(
    val starts: Int?,
    val wins: Int?,
    val places: Int?,
    val shows: Int?,
    val yearRange: String?
) : Serializable {
    companion object {
        fun fromResponse(response: FavoritePersonRecordResponse?): FavoritePersonRecord? =
            response?.let {
                FavoritePersonRecord(it.starts, it.wins, it.places, it.shows, it.yearRange)
            }
    }
}
