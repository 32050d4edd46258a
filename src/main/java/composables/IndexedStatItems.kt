/*
 * Renders one past-performance race per lazy-list index and draws a divider above every item
 * except the first, so there is no leading line.
 */
package composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import app.items.PastPerformanceRaceData

internal class IndexedStatItems(
    private val items: List<PastPerformanceRaceData>,
    private val selection: String,
    private val onSelect: (PastPerformanceRaceData, String) -> Unit,
) {
    @Composable
    fun LazyItemScope.renderIndexedItem(index: Int) {
        // The index must be within the bounds of items, or List.get throws
        // IndexOutOfBoundsException.
        val item = items[index]
        if (index > 0) {
            Divider()
        }
        pastPerformance(race = item, name = selection, onReplay = onSelect)
    }
}
