package com.zalrolin.android.features.races.program.race

import app.race.RunnerUtils
import com.zalrolin.android.features.races.program.race.state.ProgramViewsState
import com.zalrolin.android.features.races.program.race.state.RunnersListState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that updates program views state and commentary visibility based on toggle state.
 */
internal class ToggleButtonsStateCollector(
    private val viewModel: RaceViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // isCommentsEnabled is recomputed from the currently selected view and whether any current
        // runner has commentary, so runner changes only show up on the next toggle.
        viewModel._programViewsState.value = viewModel._programViewsState.value.copy(
            isCommentsToggleOn = value,
            isCommentsEnabled = viewModel.isCommentsEnabled(
                viewModel._programViewsState.value.selectedProgramView,
                RunnerUtils.hasAnyCommentary(viewModel._runnersListState.value.runners)
        )
        )
        // Runs after the program views update and reads showCommentsData from the view model at
        // that moment.
        viewModel._runnersListState.value = viewModel._runnersListState.value.copy(
                showCommentsData = viewModel.showCommentsData
        )
    }
}
