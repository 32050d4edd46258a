package composables

import androidx.compose.runtime.snapshotFlow
import c0.y_2

suspend fun observeTabIndex(
    pagerState: y_2,
    onTabIndexChanged: (Int) -> Unit
) {
    // snapshotFlow emits only when the read value changes, and collect suspends until the caller's
    // coroutine is cancelled.
    snapshotFlow {
        pagerState.y()
    }.collect { index ->
        if (pagerState.c()) {
            onTabIndexChanged(index)
        }
    }
}
