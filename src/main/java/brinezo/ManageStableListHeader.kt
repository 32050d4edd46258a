/*
 * Builds header row content with a clickable sort icon. Its description combines the plural label
 * of the selected tab type, with the quantity fixed at 2, and the display name of the current
 * manage-stable sort type.
 */
package brinezo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sort
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.state2.BrineZoUIState
import com.zalrolin.android.R

/**
 * The click handler is remembered with onClick as its key, so recomposition reuses the same
 * wrapper until a different callback is passed in.
 */
internal fun ManageStableListHeader(
    onClick: () -> Unit,
    state: BrineZoUIState
): @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Filled.Sort,
        contentDescription = stringResource(
            R.string.stable_alerts_sort_non_active_items_description,
            pluralStringResource(state.selectedTab.type.labelResId, 2),
            stringResource(state.manageStableSortType.displayName)
        ),
        modifier = Modifier.clickable(
            onClick = remember(onClick) { InvokeCallbackAction(onClick) }
        )
    )
}
