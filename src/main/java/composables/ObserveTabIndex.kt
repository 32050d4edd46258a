/*
 * Collects the pager's current page as it changes and passes qualifying indices to the callback
 * until cancelled.
 */
package composables

import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.pager.PagerState

suspend fun observeTabIndex(
    pagerState: PagerState,
    onTabIndexChanged: (Int) -> Unit
) {
    snapshotFlow {
        pagerState.currentPage
    }.collect { index ->
        if (pagerState.canScrollForward || index == pagerState.pageCount - 1) {
            // With four pages, index 3 still passes because it equals pageCount - 1.
            onTabIndexChanged(index)
        }
    }
}
