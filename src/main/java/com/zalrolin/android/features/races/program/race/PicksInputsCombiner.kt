package com.zalrolin.android.features.races.program.race

import app.race.Race
import app.race.Runner
import com.zalrolin.android.data.models.races.RaceConditions
import com.zalrolin.android.features.UIState
import com.zalrolin.android.features.races.program.race.state.RunnersListState

/**
 * Combines race state, runner list state, and race conditions into a single triple
 * for pick calculations.
 */
internal class PicksInputsCombiner {
    /**
     * Race is null whenever the UI state carries no data. Runners and conditions pass through
     * unchanged.
     */
    suspend operator fun invoke(
        part1: UIState<Race>,
        part2: RunnersListState,
        part3: RaceConditions?
    ): Triple<Race?, List<Runner>, RaceConditions?> {
        return Triple(
            part1.data,
            part2.runners,
            part3
        )
    }
}
