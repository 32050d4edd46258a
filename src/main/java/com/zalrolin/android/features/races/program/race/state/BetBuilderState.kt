/*
 * Immutable UI state for the bet builder: visibility, runner list text, chosen and total amounts,
 * the selectable amounts and the allowed minimum and maximum.
 */
package com.zalrolin.android.features.races.program.race.state

import app.util.empty
import app.util.parse
import java.math.BigDecimal

data class BetBuilderState(
    val isVisible: Boolean = false,
    val runnerList: String = String.empty,
    val betAmount: BigDecimal? = null,
    val betTotal: BigDecimal? = null,
    val betAmounts: ArrayList<BigDecimal> = arrayListOf(),
    val minBetAmount: BigDecimal = parse(BigDecimal.ZERO),
    val maxBetAmount: BigDecimal = parse(BigDecimal.ZERO)
)
