package composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.common.CdiTabRow
import app.ui.common.CdiTabRowState
import app.ui.common.TextTab
import state.RunnerStatsSubTabs

internal class StickyTabHeader(
    private val tabState: CdiTabRowState,
    private val onTabSelected: (RunnerStatsSubTabs) -> Unit,
) {
    @Composable
    fun LazyItemScope.renderStickyHeader() {
        // A click only reports the tab through onTabSelected; tabState is not changed here.
        CdiTabRow(modifier = Modifier.fillMaxWidth(), state = tabState) {
            // Any tab that is not a RunnerStatsSubTabs makes this cast throw ClassCastException.
            TextTab(
                text = stringResource((tab as RunnerStatsSubTabs).labelResId),
                isSelected = isSelected,
                onClick = { onTabSelected(tab as RunnerStatsSubTabs) },
            )
        }
    }
}
