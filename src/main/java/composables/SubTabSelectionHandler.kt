package composables

import state.RunnerStatsSubTabs

internal object SubTabSelectionHandler : (RunnerStatsSubTabs) -> Unit {
    // Default handler: the selected sub tab is ignored.
    fun onSubTabSelected(@Suppress("UNUSED_PARAMETER") selection: RunnerStatsSubTabs) {
    }

    /**
     * Lets this object be passed wherever a sub tab callback is expected.
     */
    override fun invoke(selection: RunnerStatsSubTabs) = onSubTabSelected(selection)
}
