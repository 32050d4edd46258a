/*
 * Reports a runner's selection change, with its position and betting interests, to the race view
 * model in the same argument order.
 */
package com.zalrolin.android.features.races.program.race

import app.race.Runner

class RunnerSelectionAction(private val viewModel: RaceViewModel) : (Runner, Boolean, Int, List<String>) -> Unit {
    override fun invoke(
        runner: Runner,
        isSelected: Boolean,
        position: Int,
        bettingInterests: List<String>
    ) = viewModel.onRunnerSelectionChanged(runner, isSelected, position, bettingInterests)
}
