/*
 * Renders a full-width tab row bound to the shared tab state as a lazy-list item, showing each tab
 * as a text tab labelled from its RunnerSubTab string resource. The selected flag comes from the
 * row's tab entry. Clicking a tab only calls onTabSelected with that RunnerSubTab.
 */
package composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.common.CdiTabRow
import app.ui.common.CdiTabRowState
import app.ui.common.TextTab
import rk.RunnerSubTab

internal class StickyTabHeader(
    private val tabState: CdiTabRowState,
    private val onTabSelected: (RunnerSubTab) -> Unit,
) {
    @Composable
    fun LazyItemScope.renderStickyHeader() {
        CdiTabRow(modifier = Modifier.fillMaxWidth(), state = tabState) {
            // Any tab that is not a RunnerSubTab makes this cast throw ClassCastException.
            TextTab(
                text = stringResource((it.tab as RunnerSubTab).labelResId),
                selected = it.isSelected,
                onClick = { onTabSelected(it.tab as RunnerSubTab) },
            )
        }
    }
}
