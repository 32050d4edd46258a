/*
 * Draws a Material tab row from a CdiTabRowState, picking a scrollable or fixed layout from its
 * scrollable flag, and leaves the drawing of each tab to the caller's tabContent lambda. That
 * lambda receives a TabState for each tab, holding the tab, its index and whether it is selected.
 * TextTab is a ready-made tab body with an uppercase label and an optional trailing icon. The row
 * keeps no selection of its own: the highlight moves only when a new state with another
 * selectedTabIndex is passed in. rememberCdiTabRowState builds that state.
 */
package app.ui.common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R

@Composable
fun CdiTabRow(
    modifier: Modifier = Modifier,
    state: CdiTabRowState = rememberCdiTabRowState(tabs = emptyList()),
    tabContent: @Composable (TabState) -> Unit
) {
    // With no tabs nothing is drawn, so the default empty state renders nothing and the indicator
    // never indexes an empty position list.
    if (state.tabs.isEmpty()) return
    if (state.scrollable) {
        // An edgePadding of zero lines the first tab up with the row's start edge instead of
        // insetting it.
        ScrollableTabRow(
            selectedTabIndex = state.selectedTabIndex,
            modifier = modifier,
            edgePadding = 0.dp,
            indicator = indicator(state.selectedTabIndex),
        ) {
            // Selection is found by comparing indexes, so with three tabs and selectedTabIndex 1
            // only the second TabState has isSelected true.
            state.tabs.forEachIndexed { index, tab ->
                tabContent(
                    TabState(
                        tab = tab,
                        index = index,
                        isSelected = state.selectedTabIndex == index
                    )
                )
            }
        }
    } else {
        TabRow(
            selectedTabIndex = state.selectedTabIndex,
            modifier = modifier,
            indicator = indicator(state.selectedTabIndex),
        ) {
            // The fixed row splits its width evenly among the tabs, which the same per-tab loop
            // then fills.
            state.tabs.forEachIndexed { index, tab ->
                tabContent(
                    TabState(
                        tab = tab,
                        index = index,
                        isSelected = state.selectedTabIndex == index
                    )
                )
            }
        }
    }
}

@Composable
fun TextTab(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    onClick: () -> Unit,
    enabled: Boolean = true,
    icon: @Composable (() -> Unit)? = null,
    text: String,
) {
    // The tab's text is formatted into a string resource, and that result becomes the content
    // description read by accessibility services.
    val label = stringResource(id = R.string.semantics_tab_row_label, text)
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier.semantics {
            contentDescription = label
        },
        enabled = enabled,
        text = {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Kotlin's uppercase() does not depend on the device locale, so the label is
                // capitalised the same way everywhere.
                Text(
                    text = text.uppercase(),
                    style = MaterialTheme.typography.h5
                )
                // The spacer is added only with an icon, so tabs showing only text end without a
                // gap.
                if (icon != null) {
                    Spacer(modifier = Modifier.width(2.dp))
                    icon()
                }
            }
        }
    )
}

/**
 * selectedTabIndex must lie within the tab list, or indexing tabPositions throws. The indicator is placed under the
 * selected tab as it is drawn, not slid there by an animation that may not run, so it never stays under another tab.
 */
private fun indicator(selectedTabIndex: Int): @Composable (List<TabPosition>) -> Unit {
    return { tabPositions ->
        val selected = tabPositions[selectedTabIndex]
        // wrapContentSize pins the bar to the bottom-left of the full-width box, then the offset
        // moves it to the selected tab's left edge and the width matches that tab, e.g. left 120dp
        // and width 90dp covers 120 to 210dp.
        TabRowDefaults.Indicator(
            Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.BottomStart)
                .offset(x = selected.left)
                .width(selected.width),
            height = dimensionResource(R.dimen.tab_indicator_height),
            color = MaterialTheme.colors.secondary
        )
    }
}

/**
 * The state is rebuilt whenever tabs, selectedTabIndex or scrollable change.
 */
@Composable
fun rememberCdiTabRowState(
    tabs: List<Tab>,
    selectedTabIndex: Int = 0,
    scrollable: Boolean = false
) = remember(tabs, selectedTabIndex, scrollable) {
    CdiTabRowState(
        tabs = tabs,
        selectedTabIndex = selectedTabIndex,
        scrollable = scrollable
    )
}
