package com.zalrolin.android.features.races.raceData.probables

import com.zalrolin.android.features.ViewState
import java.math.BigDecimal
import app.race.RaceProbables
import app.util.DecimalParser

data class ProbablesState(
    val loading: Boolean = false,
    val probables: RaceProbables? = null,
    val currentPoolType: String? = null,
    val tabs: Map<String, String> = emptyMap(),
    override val error: Exception? = null
) : ViewState {
    
    // If its not empty, we have pools
    val showTabs = tabs.isNotEmpty()
    
    /**
     * With no probables loaded, the headers and grid are empty lists, so the grids show nothing.
     */
    val columnHeaders = probables?.columnHeaders ?: emptyList()
    val rowHeaders = probables?.rowHeaders ?: emptyList()
    val gridData = probables?.mainData ?: emptyList()
    
    /**
     * Loading does not clear this flag. Only an error or missing probables makes it false.
     */
    val hasData: Boolean
        get() = error == null && probables != null
    
    /**
     * Prevent an NPE: falls back to -1 when there is no base bet.
     */
    val baseBet: String
        get() = (probables?.currentPoolModel?.Base ?: DecimalParser.fromInt(-1)).let { DecimalParser.format(it, smallest = it < BigDecimal.TEN) }
    
    /**
     * To prevent NPE.
     *
     * @see [baseBet]
     */
    val poolTotal: String
        get() = (probables?.currentPoolModel?.Amount ?: DecimalParser.fromInt(-1)).let { DecimalParser.format(it, smallest = it < BigDecimal.TEN) }
}
