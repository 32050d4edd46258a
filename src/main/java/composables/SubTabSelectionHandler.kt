package composables

import rk.RunnerSubTab

internal object SubTabSelectionHandler : (RunnerSubTab) -> Unit {
    // Default handler: the selected sub tab is ignored.
    fun onSubTabSelected(@Suppress("UNUSED_PARAMETER") selection: RunnerSubTab) {
    }

    /**
     * Lets this object be passed wherever a sub tab callback is expected.
     */
    override fun invoke(selection: RunnerSubTab) = onSubTabSelected(selection)
}
