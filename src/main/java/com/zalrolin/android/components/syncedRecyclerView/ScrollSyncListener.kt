package com.zalrolin.android.components.syncedRecyclerView

import androidx.recyclerview.widget.RecyclerView

/**
 * A custom scroll listener which takes in the target of the scroll as well as the
 * axis in one class. Listeners with the same target and axis are equal.
 *
 * @property target the synced recycler view that follows the scroll
 * @property axis the integer value of which axis to scroll
 */
data class ScrollSyncListener(
    private val target: SyncedRecyclerView,
    private val axis: Int
) : RecyclerView.OnScrollListener()  {

    /**
     * Detaches itself once the source is idle, so each touch down adds a fresh listener that lives
     * for one scroll.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.removeOnScrollListener(this)
        }
    }

    /**
     * HORIZONTAL_AXIS drops dx and mirrors only dy. VERTICAL_AXIS drops dy. Any other value
     * mirrors both deltas.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        target.scrollBy(
            if (axis == SyncedRecyclerView.HORIZONTAL_AXIS) 0 else dx,
            if (axis == SyncedRecyclerView.VERTICAL_AXIS) 0 else dy
        )
    }
}
