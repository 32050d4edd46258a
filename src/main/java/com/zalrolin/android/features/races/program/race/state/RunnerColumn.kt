/*
 * Describes one runner table column by its header string resource, whether it can be sorted and
 * whether it is shown. It also keeps a fixed lookup from each listed program section to the header
 * resources of its columns. Unused slots in ColumnNames stay null.
 */
package com.zalrolin.android.features.races.program.race.state

import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ProgramSection

data class RunnerColumn(val name: Int?, val isSortable: Boolean, val isVisible: Boolean) {
    companion object {
        /**
         * Read-only map built once; looking up a section that is not listed returns null. BASIC
         * has one header, ANGLES two, CLASS three, and SPEED and PACE four each, with SPEED and
         * PACE sharing the run-style header in the fourth column.
         */
        val sydaLixHeaders: Map<ProgramSection, ColumnNames> = mapOf(
            ProgramSection.BASIC to ColumnNames(
                column1Name = R.string.fragment_runner_info
            ),
            ProgramSection.SPEED to ColumnNames(
                column1Name = R.string.fragment_runner_header_avg_speed,
                column2Name = R.string.fragment_runner_header_avg_dist,
                column3Name = R.string.fragment_runner_header_best_speed,
                column4Name = R.string.fragment_runner_header_run_style
            ),
            ProgramSection.CLASS to ColumnNames(
                column1Name = R.string.fragment_runner_header_class_prime_power,
                column2Name = R.string.fragment_runner_header_class_last,
                column3Name = R.string.fragment_runner_header_class_avg
            ),
            ProgramSection.PACE to ColumnNames(
                column1Name = R.string.fragment_runner_header_pace_early1,
                column2Name = R.string.fragment_runner_header_pace_early2,
                column3Name = R.string.fragment_runner_header_pace_late,
                column4Name = R.string.fragment_runner_header_run_style
            ),
            ProgramSection.ANGLES to ColumnNames(
                column1Name = R.string.angles_profit_line_title,
                column2Name = R.string.race_view_tab_angles
            )
        )
    }
}
