/*
 * Forwards a row index and selected flag to the race view model's all-runners handler.
 */
package com.zalrolin.android.features.races.program.race

class AllRunnersSelectionAction(private val viewModel: RaceViewModel) : (Int, Boolean) -> Unit {
    override fun invoke(index: Int, selected: Boolean) = viewModel.onAllRunnersSelectionChanged(index, selected)
}
