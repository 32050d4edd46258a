package ui.scrollsync

import androidx.recyclerview.widget.RecyclerView

/**
 * Accumulates the total horizontal and vertical scroll distance reported to this listener.
 */
class ScrollTracker : RecyclerView.OnScrollListener() {
    var totalDx = 0
        private set
    var totalDy = 0
        private set

    /**
     * Each callback reports only the change since the previous one, so these sums hold the total.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        totalDx += dx
        totalDy += dy
        super.onScrolled(recyclerView, dx, dy)
    }
}
