/*
 * Immutable tab row state; selectedTab throws when selectedTabIndex falls outside tabs.
 */
package app.ui.common

data class CdiTabRowState(
    val tabs: List<Tab>,
    val selectedTabIndex: Int = 0,
    val scrollable: Boolean = false
) {
    val selectedTab: Tab
        get() = tabs[selectedTabIndex]
}
