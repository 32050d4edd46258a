/*
 * Holds runner stats screen state: separate loading flags and data for horse, sire and dam, plus
 * two tab rows.
 */
package rk

import app.items.HorseStats
import app.model.DamSireData
import app.ui.common.CdiTabRowState
import app.util.getEmpty

/**
 * Tab rows start on HORSE and PAST_PERFORMANCES, selected by ordinal, which matches their position
 * in entries.
 */
data class PpsReplaysScreenState(
    val isVisible: Boolean = false,
    val horseStatsIsLoading: Boolean = false,
    val sireStatsIsLoading: Boolean = false,
    val damStatsIsLoading: Boolean = false,
    val runnerName: String = String.getEmpty(),
    val thoroughbredStats: HorseStats? = null,
    val sireStats: DamSireData? = null,
    val damStats: DamSireData? = null,
    val tabRowState: CdiTabRowState = CdiTabRowState(
        tabs = RunnerType.entries,
        selectedTabIndex = RunnerType.HORSE.ordinal
    ),
    val subTabRowState: CdiTabRowState = CdiTabRowState(
        tabs = RunnerSubTab.entries,
        selectedTabIndex = RunnerSubTab.PAST_PERFORMANCES.ordinal
    )
) {
    /**
     * Requires the tab row to hold RunnerType entries.
     */
    val runnerTab: RunnerType = tabRowState.selectedTab as RunnerType
}
