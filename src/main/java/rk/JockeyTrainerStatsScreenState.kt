/*
 * Holds stats screen state in which the selected tab decides which of two private stat lists is
 * exposed as visibleStats.
 */
package rk

import app.model.StatRowData
import app.ui.common.CdiTabRowState
import app.util.getEmpty

data class JockeyTrainerStatsScreenState(
    val isVisible: Boolean = false,
    val tabRowState: CdiTabRowState = CdiTabRowState(tabs = StatsTabs.entries),
    val statsLoading: Boolean = false,
    val personDisplayName: String = String.getEmpty(),
    val personShortenedName: String = String.getEmpty(),
    val isActive: Boolean = false,
    val statsYear: String = String.getEmpty(),
    private val allStats: List<StatRowData> = emptyList(),
    private val keyStats: List<StatRowData> = emptyList()
) {
    /**
     * Requires the tab row to hold StatsTabs; copy() recomputes this and visibleStats.
     */
    val statsTab: StatsTabs = tabRowState.selectedTab as StatsTabs

    /**
     * KEY_STATS picks keyStats; every other tab picks allStats.
     */
    val visibleStats: List<StatRowData> = if (statsTab == StatsTabs.KEY_STATS) {
        keyStats
    } else {
        allStats
    }
}
