/*
 * Builds one UI state from the current list of today's tracks. Items with races are joined with
 * the tracks and mapped into active items, and items without races are filtered into non-active
 * ones. The red dot of this tab is cleared and loading is turned off. The state is returned, not
 * assigned, and the caller emits it. When actionState is visible, its races are merged with the
 * same tracks as a side effect.
 */
package com.zalrolin.android.ui.brinezo

import app.favorites.FavoriteItemWithRaces
import app.favorites.mergeTodaysTracks
import app.favorites.withTodaysTracks
import app.race.CompleteTrack
import app.state2.BrineZoTab
import app.state2.BrineZoUIState
import com.zalrolin.android.data.models.brinezo.IFavoriteItem

/**
 * Maps a list of [CompleteTrack] into a [BrineZoUIState].
 */
internal class FavoriteItemsMapper(
    private val viewModel: BrineZoViewModel,
    private val favoriteItemRaces: List<FavoriteItemWithRaces>,
    private val favoriteItems: List<IFavoriteItem>,
    private val tab: BrineZoTab
) {
    suspend operator fun invoke(tracks: List<CompleteTrack>): BrineZoUIState {
        if (viewModel.actionState.isVisible) {
            viewModel.actionState = (
                viewModel.actionState.copy(
                    races = viewModel.actionState.races.mergeTodaysTracks(tracks)
                )
            )
        }

        val oldState = viewModel.uiState

        val mapActiveFavoriteItems =
            if (favoriteItemRaces.isNotEmpty()) {
                viewModel.mapRaceItems(favoriteItemRaces.withTodaysTracks(tracks))
            } else {
                emptyList()
            }

        val mapNonActiveFavoriteItems =
            if (favoriteItems.isNotEmpty()) viewModel.filterFavoriteItems(favoriteItems)
            else emptyList()

        // Clears the red dot of the tab these items belong to
        val tabRowState = viewModel.uiState.tabRowState.copy(
            tabs = viewModel.uiState.tabRowState.tabs.map { tab ->
                tab as BrineZoTab
                // The lambda's tab shadows the property, so this.tab is the tab being built for,
                // and every other tab passes through unchanged.
                if (tab.type != this.tab.type) tab
                else tab.copy(showRedDot = false)
            }
        )

        val copy = oldState.copy(
            loading = false,
            tabRowState = tabRowState,
            activeFavoriteItems = mapActiveFavoriteItems,
            nonActiveFavoriteItems = mapNonActiveFavoriteItems
        )

        return copy
    }
}
