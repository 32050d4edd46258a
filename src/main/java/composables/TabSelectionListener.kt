/*
 * A sub-tab selection handler that does nothing with the chosen tab.
 */
package composables

import rk.RunnerSubTab

internal val TabSelectionListener: (RunnerSubTab) -> Unit = { }
