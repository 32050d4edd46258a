package com.zalrolin.android.ui.brinezo

import app.state2.BrineZoUIState

/**
 * Applies each new [BrineZoUIState] built from the favorite items.
 */
internal class StateUpdateCollector(private val viewModel: BrineZoViewModel) {

    suspend operator fun invoke(newState: BrineZoUIState) {
        viewModel.uiState = newState

        // The item id is consumed only after the new state has been set.
        viewModel.consumeStableItemId()
    }
}
