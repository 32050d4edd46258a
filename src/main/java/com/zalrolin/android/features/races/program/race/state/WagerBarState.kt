/*
 * Holds the wager bar's state. Visibility follows race activity alone, and two derived properties
 * read the selected type and modifier or search the offered wager types.
 */
package com.zalrolin.android.features.races.program.race.state

import app.bet.BetModifier
import app.bet.BetType
import com.zalrolin.android.data.enums.BetTypes

data class WagerBarState(
        val isRaceActive: Boolean = false,
        val isBravotraEnabled: Boolean = true,
        val wagerTypes: List<BetType> = emptyList(),
        val selectedWagerType: BetTypes? = null,
        val selectedModifier: BetModifier? = null,
        val visibleRaceOffset: Int = 0
) {
    /**
     * Depends only on isRaceActive; bravotra being disabled does not hide the bar.
     */
    val isVisible: Boolean
        get() = isRaceActive
    /**
     * An exacta without a box modifier gives false, and so does a box modifier on another wager
     * type.
     */
    val exactaBoxIsSelected: Boolean
        get() = selectedWagerType == BetTypes.EXACTA
            && selectedModifier is BetModifier.BoxModifier
    /**
     * Returns the first exacta in the list, or null when none is offered.
     */
    val exactaWagerType: BetType?
        get() = wagerTypes.find { it.betTypeCode == BetTypes.EXACTA }
}
