/*
 * TrackEntry callback that discards the entry by forwarding it to an empty acceptItem.
 */
package app.ui.todaysraces

import account.models.TrackEntry

internal object NoOpItemClickB : (TrackEntry) -> Unit {

    override fun invoke(it: TrackEntry) = acceptItem(it)

    fun acceptItem(it: TrackEntry) {
        // Intentionally empty.
    }
}
