package com.zalrolin.android.features.races.program.race

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the picks toggle: true when the race has picks and the picks toggle is selected.
 */
internal class PicksToggleCollector(private val viewModel: RaceViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel._programViewsState.value = viewModel._programViewsState.value.copy(selectPicks = value)
        viewModel.picksState = viewModel.picksState.copy(isVisible = value)
        viewModel._runnersListState.value = viewModel._runnersListState.value.copy(showPicks = value)
    }
}
