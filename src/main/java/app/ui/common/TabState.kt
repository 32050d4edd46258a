/*
 * Holds a tab, its position, and whether it is selected.
 */
package app.ui.common

class TabState(
    val tab: Tab,
    private val index: Int,
    val isSelected: Boolean
)
