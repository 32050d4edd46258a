package app.state2

import app.favorites.FavoriteItemWithRaces

/**
 * State of the search results:
 * - What results to show
 * - What info to display when no results
 */
data class SearchResultsState(
    val favoriteItemSearchResults: List<FavoriteItemWithRaces> = emptyList(),
    val noSearchResultsInfo: NoSearchResultsInfo? = null
)
