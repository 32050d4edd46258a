/*
 * State for choosing a program section: select and show flags for trends, comments and picks, the
 * list of available sections and the selected one, both defaulting to BASIC.
 */
package com.zalrolin.android.features.races.program.race.state

import com.zalrolin.android.data.enums.ProgramSection

data class ProgramViewsState(
    val isVisible: Boolean = false,
    val selectTrends: Boolean = false,
    val showTrends: Boolean = false,
    val selectComments: Boolean = false,
    val showComments: Boolean = false,
    val selectPicks: Boolean = false,
    val showPicks: Boolean = false,
    val isHandicapperAnglesToggleEnabled: Boolean = false,
    val programViewList: List<ProgramSection> = listOf(ProgramSection.BASIC),
    val selectedProgramView: ProgramSection = ProgramSection.BASIC,
) {
    /**
     * With the default list holding only BASIC, the size is 1, so this returns false.
     */
    fun isEnabled() = programViewList.size > 1
}
