/*
 * Holds an immutable snapshot of what the runners list shows: feature flags, the chosen bet
 * modifier, the program section, the sort order, four column settings, display toggles and the
 * runners themselves. Changes are made by copying the state with new values. The default for
 * showAnglesCards reads the feature toggle each time an instance is built without that argument.
 * The derived showInLineCheckBoxes property hands selectedModifier to the companion function, so
 * both follow the same rule.
 */
package com.zalrolin.android.features.races.program.race.state

import app.bet.BetModifier
import app.bet.indexOf
import app.race.Runner
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.ProgramSection
import com.zalrolin.android.features.races.program.race.SortInfo

data class RunnersListState(
        val isBravotraEnabled: Boolean = false,
        val selectedModifier: BetModifier? = null,
        val trackLocation: String? = null,
        val showSilks: Boolean = false,
        val selectedSection: ProgramSection = ProgramSection.BASIC,
        val sortInfo: SortInfo = SortInfo.default,
        val column1: RunnerColumn = RunnerColumn(R.string.fragment_runner_info, false, true),
        val column2: RunnerColumn = RunnerColumn(null, false, false),
        val column3: RunnerColumn = RunnerColumn(null, false, false),
        val column4: RunnerColumn = RunnerColumn(null, false, false),
        val isVisible: Boolean = false,
        val error: RaceError? = null,
        val showTrends: Boolean = false,
        val showComments: Boolean = false,
        val showPicks: Boolean = false,
        val hideOddsTrendsLine: Boolean = false,
        val checkBoxHeaders: List<CheckBoxHeader> = listOf(),
        val runners: List<Runner> = listOf(),
        val showAnglesCards: Boolean = FeatureToggles.SHOW_ANGLES_TOP_PICK.enabled
) {
    /**
     * Inline checkboxes are shown when the modifier's index is at most 2.
     */
    val showInLineCheckBoxes: Boolean
        get() = showInLineCheckBoxes(selectedModifier)

    companion object {
        // Callers can test any modifier, including null, without building a state. Any index at or
        // below 2 passes, negative ones included.
        fun showInLineCheckBoxes(modifier: BetModifier?): Boolean =
                indexOf(modifier) <= 2
    }
}
