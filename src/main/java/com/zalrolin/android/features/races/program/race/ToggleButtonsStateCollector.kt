/*
 * Two collectors turn Boolean toggle emissions into view model state, one for trends and one for
 * comments. Each writes the program views state first and the runners list state second, so
 * getShowTrendsData and getShowCommentsData run after the first write.
 */
package com.zalrolin.android.features.races.program.race

import app.race.hasAnyCommentary
import com.zalrolin.android.features.races.program.race.state.ProgramViewsState
import com.zalrolin.android.features.races.program.race.state.RunnersListState
import kotlinx.coroutines.flow.FlowCollector

internal class ToggleButtonsStateCollector(private val viewModel: RaceViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The toggle value only sets selectTrends. showTrends depends on the currently selected
        // program view.
        viewModel._programViewsState.value = viewModel._programViewsState.value.copy(
            selectTrends = value, showTrends = viewModel.isTrendsEnabled(viewModel._programViewsState.value.selectedProgramView)
        )
        viewModel._runnersListState.value = viewModel._runnersListState.value.copy(showTrends = viewModel.getShowTrendsData())
    }
}

/**
 * Collector that updates program views state and commentary visibility based on toggle state.
 */
internal class CommentsToggleCollector(
    private val viewModel: RaceViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // showComments also requires that some runner has commentary. The runners are read before
        // this collector writes the runners list state.
        viewModel._programViewsState.value = viewModel._programViewsState.value.copy(
            selectComments = value,
            showComments = viewModel.isCommentsEnabled(
                viewModel._programViewsState.value.selectedProgramView,
                viewModel._runnersListState.value.runners.hasAnyCommentary()
        )
        )
        // Only showComments changes, and every other field of the runners list state is kept.
        viewModel._runnersListState.value = viewModel._runnersListState.value.copy(
                showComments = viewModel.getShowCommentsData()
        )
    }
}
