package app.carryover

import account.models.GarsalixData
import app.garsalix.GarsalixTabs
import app.tabrow.TabRowState

data class CarryoverUIState(
    val loading: Boolean = false,
    val showError: Boolean = false,
    val tabRowState: TabRowState<GarsalixTabs> = TabRowState(tabs = GarsalixTabs.values().toList()),
    val garsaLixData: GarsalixData = GarsalixData(),
) {
    /**
     * Stored once per instance from tabRowState. copy() with a new tabRowState computes it again.
     */
    val tabs: GarsalixTabs = tabRowState.selectedTab as GarsalixTabs
}
