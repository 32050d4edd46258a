/*
 * Holds the immutable pools screen state: loading and error, the chosen sort column and order, the
 * formatted win, place and show totals, and the runner rows. Each total defaults to zero formatted
 * by DecimalParser.
 */
package com.zalrolin.android.features.races.raceData.pools

import app.race.WpsPools
import app.util.DecimalParser
import com.zalrolin.android.data.enums.SortOrder
import com.zalrolin.android.features.ViewState
import java.math.BigDecimal

data class PoolsState(
    val loading: Boolean = false,
    override val error: Exception? = null,
    val sortColumn: PoolsSorter.PoolsSortField = PoolsSorter.PoolsSortField.PROGRAM_NUMBER,
    val sortOrder: SortOrder = SortOrder.ASC,
    val poolsTotalWin: String = DecimalParser.format(BigDecimal.ZERO),
    val poolsTotalPlace: String = DecimalParser.format(BigDecimal.ZERO),
    val poolsTotalShow: String = DecimalParser.format(BigDecimal.ZERO),
    val poolsRunners: List<WpsPools> = emptyList()
) : ViewState {

    /**
     * True only when no error is set and at least one runner row exists. The loading flag plays no
     * part.
     */
    val hasData: Boolean
        get() = error == null && poolsRunners.isNotEmpty()
}
