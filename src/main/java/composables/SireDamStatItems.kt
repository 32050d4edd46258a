/*
 * Renders one stat category per lazy-list index as an uppercased header followed by a stats
 * section.
 */
package composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.StatRowData
import app.ui.common.ListHeader

internal class SireDamStatItems(private val rows: List<StatRowData>) {
    @Composable
    fun LazyItemScope.renderStatItem(index: Int) {
        val row = rows[index]
        ListHeader(headerText = row.category.uppercase())
        // Null wins, places and shows become 0, and null earnings becomes "$0"; starts, winPercent
        // and roi pass through as given.
        StatsSection(
            starts = row.starts,
            winPercent = row.winPercent,
            roi = row.roi,
            wins = row.wins ?: 0,
            places = row.places ?: 0,
            shows = row.shows ?: 0,
            earnings = row.earnings ?: "${'$'}0",
        )
    }
}
