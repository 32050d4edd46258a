/*
 * Builds header row content that shows the expand/collapse icon from state. Its accessibility
 * description formats state.collapseActiveItemsDescription with the plural label of the selected
 * tab type, and the count of 2 selects the plural wording.
 */
package brinezo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.state2.BrineZoUIState

internal fun ListHeaderContent(state: BrineZoUIState): @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = state.expandCollapseIcon,
        contentDescription = stringResource(
            state.collapseActiveItemsDescription,
            pluralStringResource(state.selectedTab.type.labelResId, 2)
        )
    )
}
