/*
 * Holds the column, record field and direction a runner list is sorted by; default sorts ascending
 * by program number.
 */
package com.zalrolin.android.features.races.program.race

import app.race.RacecardColumn
import com.zalrolin.android.data.enums.SortOrder

data class SortInfo(val sortColumn: RunnerListColumns, val sortField: RacecardColumn, val sortOrder: SortOrder) {
    companion object {
        val default = SortInfo(RunnerListColumns.ProgramNumber,
            RacecardColumn.PROGRAM_NUMBER, SortOrder.ASC)
    }
}
