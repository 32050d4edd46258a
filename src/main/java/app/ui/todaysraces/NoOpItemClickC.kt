/*
 * Ignores any TrackEntry passed in: invoke calls acceptItem, which does nothing.
 */
package app.ui.todaysraces

import account.models.TrackEntry

internal object NoOpItemClickC : (TrackEntry) -> Unit {

    override fun invoke(it: TrackEntry) = acceptItem(it)

    fun acceptItem(it: TrackEntry) {
        // Intentionally empty.
    }
}
