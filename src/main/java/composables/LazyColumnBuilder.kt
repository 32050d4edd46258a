/*
 * Fills a lazy list for one runner in a fixed order: a stat card row, a label row, a sticky
 * sub-tab header, then rows for whichever sub-tab the tab row state has selected. The class is
 * itself a (LazyListScope) -> Unit, so invoke hands the scope straight to high, which adds every
 * item.
 */
package composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import app.items.HorseStats
import app.items.PastPerformanceRaceData
import app.ui.common.CdiTabRowState
import rk.RunnerSubTab

class LazyColumnBuilder(
    private val tabs: CdiTabRowState,
    private val horseStats: HorseStats,
    private val onTabSelected: (RunnerSubTab) -> Unit,
    private val label: String,
    private val onPastPerformanceClick: (PastPerformanceRaceData, String) -> Unit,
    private val sectionIndex: Int
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        high(p1)
    }

    @OptIn(ExperimentalFoundationApi::class)
    fun high(lazyColumn: LazyListScope) {
        // Horse stat card content
        lazyColumn.item {
            HorseStatRowContent(horseStats).run { renderHorseRow() }
        }

        // Stat label row
        lazyColumn.item {
            HorseStatLabelContent(horseStats).run { renderHorseLabel() }
        }

        // The header stays pinned while the rows below it scroll underneath, and the two items
        // above it scroll away.
        lazyColumn.stickyHeader {
            StickyTabHeader(tabs, onTabSelected).run { renderStickyHeader() }
        }

        // Rows for the selected sub-tab, or a placeholder when it has none
        if (tabs.selectedTab == RunnerSubTab.PAST_PERFORMANCES && horseStats.pastPerformances.isNotEmpty()) {
            // Each past performance row gets the whole list, the label and the click callback, and
            // draws itself from its index.
            val items =
                horseStats.pastPerformances
            lazyColumn.itemsIndexed(items) { itemIndex, raceData ->
                IndexedStatItems(
                    items = items,
                    selection = label,
                    onSelect = onPastPerformanceClick
                ).run { renderIndexedItem(itemIndex) }
            }
        } else if (tabs.selectedTab == RunnerSubTab.WORKOUTS && horseStats.workouts.isNotEmpty()) {
            val items =
                horseStats.workouts
            lazyColumn.itemsIndexed(items) { itemIndex, item ->
                if (itemIndex > 0) {
                    // Dividers go only between workouts, so three workouts get two dividers and
                    // none appears above the first.
                    Divider()
                }
                workout(item)
            }
        } else {
            // Reached when the selected sub-tab is neither of the two above or its list is empty,
            // e.g. past performances selected with no entries.
            lazyColumn.item {
                UnavailableContent(tabs).run { renderUnavailable() }
            }
        }
    }
}
