/*
 * A no-op selection callback for past-performance items: invoking it with a race and a selection
 * string forwards to ignoreSelection, which does nothing.
 */
package composables

import app.items.PastPerformanceRaceData

internal object IgnoredSelectionHandler : (PastPerformanceRaceData, String) -> Unit {
    // Default handler: the selection is ignored.
    fun ignoreSelection(
        @Suppress("UNUSED_PARAMETER") item: PastPerformanceRaceData,
        @Suppress("UNUSED_PARAMETER") selection: String,
    ) {
    }

    override fun invoke(item: PastPerformanceRaceData, selection: String) = ignoreSelection(item, selection)
}
