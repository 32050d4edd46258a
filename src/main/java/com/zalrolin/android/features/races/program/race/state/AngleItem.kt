/*
 * One angle card: its type, pick text, betting interests and selection.
 */
package com.zalrolin.android.features.races.program.race.state

import app.util.empty

data class AngleItem(
    val type: AngleTypes = AngleTypes.Unknown,
    val picks: String = String.empty,
    val bettingInterests: List<Int> = emptyList(),
    val isSelected: Boolean = false
) {
    /**
     * Derived from bettingInterests alone, so a non-empty picks string with an empty list gives
     * false.
     */
    val hasPicks: Boolean
        get() = bettingInterests.isNotEmpty()
}
