/*
 * Sends a picks icon click, with its model, to the race fragment's handler.
 */
package com.zalrolin.android.features.races.program.race

import com.zalrolin.android.data.models.PicksModel

class PicksIconAction(private val fragment: RaceFragment) : (PicksModel) -> Unit {
    override fun invoke(picks: PicksModel) = fragment.onPicksIconClicked(picks)
}
