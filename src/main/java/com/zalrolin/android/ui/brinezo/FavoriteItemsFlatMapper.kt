/*
 * Subscribes to the favorite items of the given tab's type and forwards every UI state the fetcher
 * builds from each item list to the collector.
 */
package com.zalrolin.android.ui.brinezo

import app.state2.BrineZoTab
import app.state2.BrineZoUIState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/**
 * Emits the UI states built from the favorite items of the selected tab.
 */
internal class FavoriteItemsFlatMapper(private val viewModel: BrineZoViewModel) {

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke(
        collector: FlowCollector<BrineZoUIState>,
        upstreamItem: BrineZoTab
    ) {
        // transformLatest cancels the fetcher for the previous list when a new one arrives, so its
        // tracks subscription stops emitting stale states.
        viewModel.favoritesRepo.getFavoriteItems(upstreamItem.type)
            .transformLatest { items -> FavoriteItemsFetcher(viewModel, upstreamItem)(this, items) }
            .let { collector.emitAll(it) }
    }
}
