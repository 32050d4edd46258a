/*
 * Renders the offspring summary rows from DamSireData as a lazy-list item by passing them to
 * offspringSummary.
 */
package composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.DamSireData

internal class SireDamValueContent(private val damSireData: DamSireData) {
    @Composable
    fun LazyItemScope.renderSireDamValue() {
        offspringSummary(rows = damSireData.offspringSummaryData)
    }
}
