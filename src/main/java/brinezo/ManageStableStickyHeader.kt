/*
 * Builds the sticky header for the manage-stable section from an uppercased localized title and
 * the sort icon content from ManageStableListHeader. The click callback goes only to that icon,
 * and ListHeaderWithContent gets no click handler here.
 */
package brinezo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.common.ListHeaderWithContent
import app.state2.BrineZoUIState
import com.zalrolin.android.R

internal fun ManageStableStickyHeader(
    onClick: () -> Unit,
    state: BrineZoUIState
): @Composable LazyItemScope.() -> Unit = {
    val title = stringResource(R.string.stable_alerts_header_manage_stable).uppercase()
    ListHeaderWithContent(
        headerText = title,
        content = ManageStableListHeader(
           onClick = onClick,
           state = state
        )
    )
}
