/*
 * Draws one runner tab. A click scrolls the pager to the tab's ordinal and also reports that
 * ordinal, so tab order must match page order.
 */
package composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.common.TabState
import app.ui.common.TextTab
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import rk.RunnerType

class RunnerTabContent(
    private val scope: CoroutineScope,
    private val onTabSelected: (Int) -> Unit,
    private val pagerState: PagerState
) {
    @Composable
    fun renderTab(tabState: TabState) {
        // The tab must be a RunnerType, or this as cast throws.
        val tab = tabState.tab as RunnerType
        val isSelected = tabState.isSelected

        TextTab(
            text = stringResource(tab.titleRes),
            selected = isSelected,
            onClick = {
                scope.launch {
                    // The scroll runs in a launched coroutine, so onTabSelected below is called
                    // without waiting for it.
                    pagerState.scrollToPage(tab.ordinal)
                }
                onTabSelected(tab.ordinal)
            }
        )
    }
}
