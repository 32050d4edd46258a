package com.zalrolin.android.components.syncedRecyclerView

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import ui.scrollsync.SyncedScrollPair

class SyncedTouchListener: RecyclerView.OnItemTouchListener {

    private val tag = "SyncedTouchListener"
    /**
     * The start offsets are shared by all bindings. Each binding's ACTION_DOWN overwrites them
     * with the same tracker totals.
     */
    private var startX = 0; private var startY = 0
    private val bindings = ArrayList<SyncedScrollPair>()

    // Starts mirroring the scroll on touch down and stops the source when the gesture did not move along the synced axis
    private fun handleTouch(source: SyncedRecyclerView, event: MotionEvent, target: SyncedRecyclerView, position: Int) {
        val action = event.action
        val scrollTracker = source.scrollListener
        // Mirroring starts only on touch down while the target is idle. Any other action,
        // including a down on a moving target, goes to the up check.
        if (action == MotionEvent.ACTION_DOWN && target.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            startX = scrollTracker.totalDx; startY = scrollTracker.totalDy
            source.addOnScrollListener(ScrollSyncListener(target, position))
        }
        else {
            val dx = scrollTracker.totalDx; val dy = scrollTracker.totalDy
            if (action == MotionEvent.ACTION_UP) {
                // Stops the source when the tracked offset did not change since down. Horizontal
                // checks Y, vertical checks X, and any binding stops when neither changed. The
                // listener added on down is removed too: a tap never brings the source to idle.
                if (    (position == SyncedRecyclerView.HORIZONTAL_AXIS  && startY == dy) ||
                        (position == SyncedRecyclerView.VERTICAL_AXIS    && startX == dx) ||
                        (startY == dy && startX == dx)) {
                    source.stopScroll()
                    source.removeOnScrollListener(ScrollSyncListener(target, position))
                }
            }
        }
    }

    /**
     * Events reach the bindings here only while rv is idle. Returning true claims the gesture
     * while any target bound from rv is still scrolling.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (rv.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            onTouchEvent(rv, e)
        }
        for (binding in bindings) {
            if (    binding.from == rv &&
                    binding.to.scrollState != RecyclerView.SCROLL_STATE_IDLE) return true
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        for (binding in bindings) {
            // The cast assumes this listener is attached only to SyncedRecyclerView. With no
            // bindings it is never reached.
            handleTouch(rv as SyncedRecyclerView, e, binding.to, binding.position)
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) { }

    fun addBinding(binding: SyncedScrollPair) : Boolean {
        return bindings.add(binding)
    }

    fun hasBinding(binding: SyncedScrollPair) : Boolean {
        return bindings.contains(binding)
    }
}
