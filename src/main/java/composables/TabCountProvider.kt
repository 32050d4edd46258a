package composables

import rk.PpsReplaysState

internal class TabCountProvider(
    private val state: PpsReplaysState
) : () -> Int {
    /**
     * Re-reads the tab list on every call rather than caching the count.
     */
    override fun invoke(): Int = state.tabRowState.tabs.size
}
