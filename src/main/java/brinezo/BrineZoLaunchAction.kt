/*
 * Launches a pager scroll to the tab's page and reports the tab right away, without waiting for
 * the scroll to finish.
 */
package brinezo

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.state2.BrineZoTab

internal class BrineZoLaunchAction(
    private val scope: CoroutineScope,
    private val onStableAlert: (BrineZoTab) -> Unit,
    private val tab: BrineZoTab,
    private val pagerState: PagerState,
) : Function0<Unit> {
    /**
     * The scroll runs in its own coroutine, so onStableAlert runs before the animation has even
     * started or ended.
     */
    override fun invoke() {
        scope.launch {
            BrineZoLaunchedTask(pagerState, tab)
        }
        onStableAlert(tab)
    }
}
