/*
 * Shows a lazy-list item holding the runner statistics table built from the horse's runnerStats.
 */
package composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.items.HorseStats

internal class HorseStatLabelContent(private val stats: HorseStats) {
    @Composable
    fun LazyItemScope.renderHorseLabel() {
        runnerStatsTable(starts = stats.runnerStats)
    }
}
