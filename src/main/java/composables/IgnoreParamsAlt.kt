/*
 * Same type and behavior as IgnoreParams: both arguments are discarded.
 */
package composables

import app.items.PastPerformanceRaceData

internal val IgnoreParamsAlt: (PastPerformanceRaceData, String) -> Unit = { _, _ -> }
