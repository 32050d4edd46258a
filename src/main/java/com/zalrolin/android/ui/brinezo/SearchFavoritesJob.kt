/*
 * Searches favorites of the selected tab's type for the given text. It puts the results into the
 * list state, adding a no-results message when there are none. A BrineZoException is logged, and
 * its handling depends on whether it is a network error.
 */
package com.zalrolin.android.ui.brinezo

import app.state2.NoSearchResultsInfo
import app.util.getEmpty
import com.zalrolin.android.R
import com.zalrolin.android.exceptions.BrineZoException

internal suspend fun searchFavoritesJob(
    searchText: String,
    model: BrineZoViewModel
) {

    try {
        // Empty text returns an empty list without a repository call, so it also shows the
        // no-results message.
        val results =
            if (searchText.isNotEmpty())
                model.searchRepo.searchFavorites(
                    searchText,
                    model.uiState.selectedTab.type
                )
            else emptyList()

        val noSearchResultsInfo =
            if (results.isEmpty()) {
                NoSearchResultsInfo(
                    title = model.getApp().getString(R.string.no_results_title),
                    message = model.getApp().getString(R.string.search_no_results)
                )
            } else null

        model.listState =
            model.listState.copy(
                favoriteItemSearchResults = results,
                noSearchResultsInfo = noSearchResultsInfo
            )
    } catch (e: BrineZoException) {
        model.eventManager.logException(e)

        // On a network error the earlier search results are kept, while the state is disabled and
        // the search text flow is reset to empty.
        if (e.isNetworkError()) {
            model.state = model.state.copy(enabled = false)
            model.listState =
                model.listState.copy(noSearchResultsInfo = null)
            model.searchTextFlow.value = String.getEmpty()

        } else {
            // Any other error empties the results and shows an error message with an empty title.
            model.listState =
                model.listState.copy(
                    favoriteItemSearchResults = emptyList(),
                    noSearchResultsInfo = NoSearchResultsInfo(
                        message = model.getApp().getString(R.string.search_results_error_msg),
                        title = String.getEmpty()
                    )
                )
        }

    }
}
