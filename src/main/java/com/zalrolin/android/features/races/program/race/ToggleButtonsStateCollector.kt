package com.zalrolin.android.features.races.program.race

import com.zalrolin.android.features.races.program.race.state.ProgramViewsState
import com.zalrolin.android.features.races.program.race.state.RunnersListState
import kotlinx.coroutines.flow.FlowCollector

internal class ToggleButtonsStateCollector(private val viewModel: RaceViewModel) : FlowCollector<Boolean> {
    /**
     * Each toggle value first rewrites programViewsState, then updates showTrendsData in
     * runnersListState.
     */
    override suspend fun emit(value: Boolean) {
        // trendsEnabled is recomputed for the currently selected view on every toggle.
        viewModel._programViewsState.value = viewModel._programViewsState.value.copy(
            showTrends = value, trendsEnabled = viewModel.isTrendsEnabled(viewModel._programViewsState.value.selectedProgramView)
        )
        viewModel._runnersListState.value = viewModel._runnersListState.value.copy(showTrendsData = viewModel.showTrendsData)
    }
}
