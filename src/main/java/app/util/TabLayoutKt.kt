package app.util

import com.google.android.material.tabs.TabLayout

/**
 * Register a callback to be invoked when a tab is selected
 */
inline fun TabLayout.addTabSelectedListener(crossinline onTabSelected: (tab: TabLayout.Tab) -> Unit) {
    // Only selection reaches the callback.
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        // Tapping the already selected tab does not call the callback again.
        override fun onTabReselected(tab: TabLayout.Tab?) {}

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabSelected(tab: TabLayout.Tab) {
            onTabSelected.invoke(tab)
        }
    })
}

/**
 * Fetch either the tab marked as [selectedTabPosition] or the tab in the first position
 */
fun TabLayout.getSelectedOrFirstTab() = getTabAt(selectedTabPosition) ?: getTabAt(0)

/**
 * Get all tabs
 */
fun TabLayout.getAllTabs() = (0 until tabCount)
    .mapNotNull { pos -> getTabAt(pos) }
