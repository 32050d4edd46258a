/*
 * Holds the four angle cards plus visibility flags. showAnglesCards defaults to the
 * SHOW_ANGLES_TOP_PICK toggle, read when the state is constructed.
 */
package com.zalrolin.android.features.races.program.race.state

import com.zalrolin.android.data.enums.FeatureToggles

data class AnglesState(
    val isVisible: Boolean = false,
    val showHelperDialog: Boolean = false,
    val showAnglesCards: Boolean = FeatureToggles.SHOW_ANGLES_TOP_PICK.enabled,
    val topPicks: AngleItem = AngleItem(),
    val topSpeed: AngleItem = AngleItem(),
    val topClass: AngleItem = AngleItem(),
    val topPace: AngleItem = AngleItem()
) {
    /**
     * Checks the cards in a fixed priority order. If several are selected, topPicks wins over
     * topSpeed, then topClass, then topPace; with none selected it returns null.
     */
    val selectedItem: AngleItem?
        get() = when {
            topPicks.isSelected -> topPicks
            topSpeed.isSelected -> topSpeed
            topClass.isSelected -> topClass
            topPace.isSelected -> topPace
            else -> null
        }
}
