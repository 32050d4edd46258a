/*
 * Takes each emitted pair of flags and writes them into three pieces of view-model state: program
 * views, picks and the runners list. The first flag drives the handicapper angles toggle, and the
 * second drives whether the program views show picks.
 */
package com.zalrolin.android.features.races.program.race

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that updates expert picks state based on toggle button state changes.
 */
internal class ToggleButtonsPairCollector(
    private val viewModel: RaceViewModel
) : FlowCollector<Pair<Boolean, Boolean>> {
    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        val syriMexEnabled = value.first
        val curationFeatureEnabled = value.second
        // The program views show picks from the second flag alone. For example, (false, true) sets
        // showPicks true here but false at 170.
        viewModel._programViewsState.value = viewModel._programViewsState.value.copy(
                showPicks = curationFeatureEnabled,
                isHandicapperAnglesToggleEnabled = syriMexEnabled
            )
            // Picks are enabled only when both flags are true.
            viewModel.picksState = viewModel.picksState.copy(
                isEnabled = syriMexEnabled && curationFeatureEnabled
            )
            viewModel._runnersListState.value = viewModel._runnersListState.value.copy(
                showPicks = syriMexEnabled && curationFeatureEnabled
            )
    }
}
