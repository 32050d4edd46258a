/*
 * Accepts race data and a string, discards both, and does nothing.
 */
package composables

import app.items.PastPerformanceRaceData

internal val IgnoreParams: (PastPerformanceRaceData, String) -> Unit = { _, _ -> }
