/*
 * Chooses what a pager page shows by matching the page index against RunnerType ordinals. The
 * horse page gets the full stats view with sub-tabs and click callbacks. The sire and dam pages
 * each get a name, their stats and a loading flag from the shared screen state. A page index that
 * matches no ordinal draws nothing.
 */
package composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.items.PastPerformanceRaceData
import androidx.compose.foundation.pager.PagerScope
import com.zalrolin.android.R
import rk.PpsReplaysScreenState
import rk.RunnerSubTab
import rk.RunnerType

class PagerPageContent(
    private val state: PpsReplaysScreenState,
    private val onTabSelected: (RunnerSubTab) -> Unit,
    private val onPastPerformanceClick: (PastPerformanceRaceData, String) -> Unit,
    private val sectionIndex: Int
) {
    @Composable
    fun renderPage(pagerScope: PagerScope, page: Int) {
        when (page) {
            RunnerType.HORSE.ordinal -> {
                horseStats(
                    isLoading = state.horseStatsIsLoading,
                    name = state.runnerName,
                    horse = state.thoroughbredStats,
                    tabs = state.subTabRowState,
                    onTab = onTabSelected,
                    onSelect = onPastPerformanceClick
                )
            }

            RunnerType.SIRE.ordinal -> {
                val horseDetailsData = state.thoroughbredStats
                val isLoading = state.sireStatsIsLoading
                // The name falls back to a localized label when either the stats or the sire name
                // is null. sireStats takes the name first, while damStats takes it second.
                sireStats(horseDetailsData?.sireName ?: stringResource(R.string.horse_stats_label_sire), state.sireStats, isLoading)
            }

            RunnerType.DAM.ordinal -> {
                val horseDetailsData = state.thoroughbredStats
                val isLoading = state.damStatsIsLoading
                damStats(state.damStats, horseDetailsData?.damName ?: stringResource(R.string.horse_stats_label_dam), isLoading)
            }
        }
    }
}
