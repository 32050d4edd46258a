/*
 * Splits favorite items into those with races and the sorted ones without, and saves the first
 * race date under the tab's search label. It then emits one UI state for each list of today's
 * tracks. When no item has races, no tracks are observed and a single state built from an empty
 * track list is emitted.
 */
package com.zalrolin.android.ui.brinezo

import app.favorites.FavoriteItemWithRaces
import app.favorites.StableAlertType
import app.favorites.firstRaceDate
import app.favorites.sortedItemsWithoutRaces
import app.state2.BrineZoTab
import app.state2.BrineZoUIState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Turns a list of [FavoriteItemWithRaces] into [BrineZoUIState] emissions.
 */
internal class FavoriteItemsFetcher(
    private val viewModel: BrineZoViewModel,
    private val tab: BrineZoTab
) {

    suspend operator fun invoke(
        collector: FlowCollector<BrineZoUIState>,
        items: List<FavoriteItemWithRaces>
    ) {
        // Items that have races
        val firstStep = items.filter { it.races.isNotEmpty() }
        val fixedFirstStep = items.sortedItemsWithoutRaces()

        // Tracks are only needed when some item has races
        val firstStep2 = if (firstStep.isNotEmpty()) viewModel.trackRepo.observeTodaysTracks()
        else flowOf(emptyList())

        // Runner tabs, a null search label or having no item with races each skip the save.
        if (tab.type != StableAlertType.RUNNER && firstStep.isNotEmpty()) {
            val key = tab.searchLabel
            if (key != null) {
                viewModel.dataStoreManager.setString(
                    key,
                    firstStep.firstRaceDate()
                )
            }
        }

        // Suspends until the tracks flow ends.
        collector.emitAll(
            firstStep2.map { tracks ->
                FavoriteItemsMapper(viewModel, firstStep, fixedFirstStep, tab)(tracks)
            }
        )
    }
}
