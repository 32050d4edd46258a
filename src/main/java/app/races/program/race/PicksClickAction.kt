/*
 * Passes a clicked picks model unchanged to the race view model's picks handler.
 */
package com.zalrolin.android.features.races.program.race

import com.zalrolin.android.data.models.PicksModel

class PicksClickAction(private val viewModel: RaceViewModel) : (PicksModel) -> Unit {
    override fun invoke(picks: PicksModel) = viewModel.onPicksClicked(picks)
}
