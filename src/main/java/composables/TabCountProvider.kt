/*
 * Returns the tab row's current tab count, read again on every call.
 */
package composables

import rk.PpsReplaysScreenState

internal class TabCountProvider(
    private val state: PpsReplaysScreenState
) : () -> Int {
    override fun invoke(): Int = state.tabRowState.tabs.size
}
