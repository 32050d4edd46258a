package brinezo

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.foundation.pager.PagerState
import app.state2.BrineZoTab
import app.ui.common.TabState
import app.ui.common.TextTab
import kotlinx.coroutines.CoroutineScope

/** Content of one tab in the stable alerts tab row. */
internal class TabItemLambda(
    private val scope: CoroutineScope,
    private val onTabSelected: (BrineZoTab) -> Unit,
    private val keyboardActions: PagerState
) {

    @Composable
    operator fun invoke(tabState: TabState) {
        // The cast throws ClassCastException if the tab state holds anything other than a
        // BrineZoTab.
        val tab = tabState.tab as BrineZoTab
        val isSelected = tabState.isSelected
        // The icon lambda creates a new RedDotLambda each time it runs, so the dot follows the
        // tab's current flag.
        TextTab(
            selected = isSelected,
            onClick = BrineZoLaunchAction(
                scope,
                onTabSelected,
                tab,
                keyboardActions
            ),
            // the tab title uses the plural form
            text = pluralStringResource(tab.type.labelResId, 2),
            icon = { RedDotLambda(tab)() }
        )
    }
}
