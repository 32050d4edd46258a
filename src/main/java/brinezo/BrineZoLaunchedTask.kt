/*
 * Animates the pager to the page whose index is the tab type's enum ordinal.
 */
package brinezo

import androidx.compose.foundation.pager.PagerState
import app.state2.BrineZoTab

internal suspend fun BrineZoLaunchedTask(
    pagerState: PagerState,
    tab: BrineZoTab,
) {
    // Suspends until the animation ends or its coroutine is cancelled; page order must match the
    // enum's declaration order.
    pagerState.animateScrollToPage(tab.type.ordinal)
}
