/*
 * Carryover screen state, where tabs exposes the tab row's current selection.
 */
package app.carryover

import account.models.GarsalixData
import app.garsalix.CarryoverTab
import app.ui.common.CdiTabRowState

data class CarryoverUIState(
    val loading: Boolean = false,
    val showError: Boolean = false,
    val tabRowState: CdiTabRowState = CdiTabRowState(tabs = CarryoverTab.values().toList()),
    val garsaLixData: GarsalixData = GarsalixData(),
) {
    /**
     * This is evaluated when each instance is built, and the cast throws if the selected tab is
     * not a CarryoverTab.
     */
    val tabs: CarryoverTab = tabRowState.selectedTab as CarryoverTab
}
