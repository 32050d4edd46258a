/*
 * Builds favorite items paired with their races from network responses. Full person and runner
 * responses get races from today's entry details. Search results get races only for runners, taken
 * from upcoming starts; people found by search get none. Each converter returns null when the item
 * can't be built, and the list versions drop those entries, so a result list can be shorter than
 * its input.
 */
package app.favorites

import app.util.empty
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import com.zalrolin.android.data.network.models.brinezo.FavoritePersonResponse
import com.zalrolin.android.data.network.models.brinezo.FavoritePersonSearchResponse
import com.zalrolin.android.data.network.models.brinezo.FavoriteRunnersResponse
import com.zalrolin.android.data.network.models.brinezo.FavoriteRunnersSearchResponse
import com.zalrolin.android.data.network.models.brinezo.FavoritesSearchResponse

data class FavoriteItemWithRaces(
  val favoriteItem: IFavoriteItem,
  val races: List<FavoriteItemRace>) {

  companion object {
    /**
     * Returns null when the response has no person id. Otherwise the person gets the given type,
     * an empty summary and no role, and never has races.
     */
    private fun fromPersonSearchResponse(
      response: FavoritePersonSearchResponse,
      type: StableAlertType): FavoriteItemWithRaces? {
      return response.personId?.let { id ->
        val favorite =
          FavoritePerson(
            summary = String.empty,
            id = id.toLong(),
            firstName = response.firstName ?: String.empty,
            middleName = response.middleName ?: String.empty,
            lastName = response.lastName ?: String.empty,
            role = null,
            itemType = type,
            isCurrent = response.isCurrentFavorite)
        FavoriteItemWithRaces(favoriteItem = favorite, emptyList())
      }
    }

    private fun fromPersonSearchResponses(
      responses: List<FavoritePersonSearchResponse>,
      type: StableAlertType) =
      responses.mapNotNull {
        fromPersonSearchResponse(
          it,
          type)
      }

    /**
     * Drops the response when no runner can be built from it; the races are built from upcoming
     * starts keyed by the runner's id.
     */
    private fun fromRunnersSearchResponse(response: FavoriteRunnersSearchResponse): FavoriteItemWithRaces? =
      FavoriteRunner.fromSearchResponse(response)?.let {
        FavoriteItemWithRaces(
          favoriteItem = it,
          races = FavoriteItemRace.fromUpcomingStarts(it.id, response.upcomingStarts)
        )
      }

    private fun fromRunnersSearchResponses(responses: List<FavoriteRunnersSearchResponse>) =
      responses.mapNotNull { fromRunnersSearchResponse(it) }

    /**
     * The item's summary and type go to the race builder together with today's runners.
     */
    fun fromPersonResponse(response: FavoritePersonResponse): FavoriteItemWithRaces? =
      FavoritePerson.fromResponse(response)?.let {
        FavoriteItemWithRaces(
          favoriteItem = it,
          races = FavoriteItemRace.fromEntryDetails(it.summary, response.todaysRunners, it.itemType))
      }

    /**
     * Map keys are ignored; only the values are converted, in the map's iteration order.
     */
    fun fromPersonResponseMap(response: Map<String, FavoritePersonResponse>): List<FavoriteItemWithRaces> =
      response.values.mapNotNull { fromPersonResponse(it) }

    fun fromRunnersResponse(favoriteRunnerResponse: FavoriteRunnersResponse): FavoriteItemWithRaces? =
      FavoriteRunner.fromResponse(favoriteRunnerResponse)?.let {
        FavoriteItemWithRaces(
          favoriteItem = it,
          races =
            FavoriteItemRace.fromEntryDetails(
              it.summary,
              favoriteRunnerResponse.todaysEntryDetails,
              it.itemType))
      }

    fun fromRunnersResponseList(response: List<FavoriteRunnersResponse>): List<FavoriteItemWithRaces> =
      response.mapNotNull { fromRunnersResponse(it) }

    /**
     * Only the list that matches the search type is read. For example, a JOCKEY search that has no
     * jockeys but does have runners returns an empty list, not the runners.
     */
    fun fromFavoritesSearch(
      response: FavoritesSearchResponse,
      searchType: StableAlertType): List<FavoriteItemWithRaces> =
      when {
        response.runners.isNotEmpty() && searchType == StableAlertType.RUNNER -> fromRunnersSearchResponses(response.runners)
        response.jockeys.isNotEmpty() && searchType == StableAlertType.JOCKEY -> fromPersonSearchResponses(response.jockeys, searchType)
        response.trainers.isNotEmpty() && searchType == StableAlertType.TRAINER -> fromPersonSearchResponses(response.trainers, searchType)
        else -> emptyList()
      }
  }
}
