/*
 * Builds the sticky header for the running-today section from an uppercased localized title and
 * the expand/collapse icon from ListHeaderContent. Here the click callback goes to the whole
 * header, not to the icon, and a 16dp spacer follows the header.
 */
package brinezo

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.common.ListHeaderWithContent
import app.state2.BrineZoUIState
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R

internal fun StickyRunningTodayHeader(
    onClick: () -> Unit,
    state: BrineZoUIState
): @Composable LazyItemScope.() -> Unit = {
    val title = stringResource(R.string.stable_alerts_header_running_today).uppercase()
    ListHeaderWithContent(
        headerText = title,
        content = ListHeaderContent(state),
        onClick = onClick
    )
    Spacer(modifier = Modifier.height(16.dp))
}
