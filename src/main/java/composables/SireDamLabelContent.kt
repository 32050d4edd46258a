/*
 * Renders the sire/dam starts as a runner statistics table inside a lazy-list item, using the
 * given DamSireData.
 */
package composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.DamSireData

internal class SireDamLabelContent(private val damSireData: DamSireData) {
    @Composable
    fun LazyItemScope.renderSireDamLabel() {
        runnerStatsTable(starts = damSireData.starts)
    }
}
