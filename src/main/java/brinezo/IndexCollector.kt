/*
 * Turns pager index emissions into tab alerts, but only while the user or an animation is actively
 * scrolling the pager.
 */
package brinezo

import androidx.compose.foundation.pager.PagerState
import app.favorites.StableAlertType
import kotlinx.coroutines.flow.FlowCollector
import app.state2.BrineZoTab

internal class IndexCollector(
    private val pagerState: PagerState,
    private val onStableAlert: (BrineZoTab) -> Unit,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Indices that arrive while the pager is idle are dropped, so a settled pager emits no
        // alert.
        if (pagerState.isScrollInProgress) {
            onStableAlert(BrineZoTab(StableAlertType.fromIndex(value)))
        }
    }
}
