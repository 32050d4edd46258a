package app.repositories

import app.data.remote.RacingApi
import app.favorites.FavoriteItemWithRaces
import app.favorites.StableAlertType
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.exceptions.BrineZoException

/**
 * Repository responsible for searching Stable Alerts favorites.
 */
class SearchRepository(
    private val api: RacingApi
) {

    suspend fun search(query: String, type: StableAlertType): List<FavoriteItemWithRaces> = searchFavorites(query, type)

    suspend fun searchFavorites(query: String, type: StableAlertType): List<FavoriteItemWithRaces> {
        return try {
            // A null response means no matches, so the mapper is skipped and an empty list is
            // returned.
            val response = api.searchFavorites(query, type) ?: return emptyList()
            FavoriteItemWithRaces.fromFavoritesSearch(response, type)
        } catch (exception: CdiNetworkException) {
            // Network failures are rethrown as BrineZoException, keeping the original as the
            // cause.
            throw BrineZoException(exception.message, exception)
        }
    }
}
