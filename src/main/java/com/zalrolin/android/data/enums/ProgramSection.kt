package com.zalrolin.android.data.enums

import androidx.annotation.StringRes
import app.race.RacecardColumn
import com.zalrolin.android.R

/**
 * The program views of a race. description is the string resource shown in the view dropdown;
 * sortableFields are the runner columns that can be sorted in the view.
 */
enum class ProgramSection(@StringRes val description: Int, val sortableFields: List<RacecardColumn>) {
    BASIC(R.string.program_section_basic, listOf(RacecardColumn.PROGRAM_NUMBER, RacecardColumn.ODDS)),
    SPEED(
        R.string.program_section_speed,
        listOf(RacecardColumn.PROGRAM_NUMBER, RacecardColumn.ODDS, RacecardColumn.SPEED_AVG, RacecardColumn.SPEED_DIST, RacecardColumn.SPEED_BEST, RacecardColumn.RUN_STYLE)
    ),
    PACE(
        R.string.program_section_pace,
        listOf(RacecardColumn.PROGRAM_NUMBER, RacecardColumn.ODDS, RacecardColumn.PACE_E1, RacecardColumn.PACE_E2, RacecardColumn.PACE_LATE, RacecardColumn.RUN_STYLE)
    ),
    ANGLES(
        R.string.program_section_angles,
        listOf(RacecardColumn.PROGRAM_NUMBER, RacecardColumn.ODDS, RacecardColumn.PROFIT_LINE, RacecardColumn.ANGLES)
    ),
    CLASS(
        R.string.program_section_class,
        listOf(RacecardColumn.PROGRAM_NUMBER, RacecardColumn.ODDS, RacecardColumn.CLASS_PP, RacecardColumn.CLASS_LAST, RacecardColumn.CLASS_AVG)
    ),
    RESULTS(R.string.program_section_results, listOf(RacecardColumn.PROGRAM_NUMBER, RacecardColumn.ODDS));
}
