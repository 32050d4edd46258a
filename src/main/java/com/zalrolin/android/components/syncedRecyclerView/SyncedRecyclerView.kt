/*
 * Extends RecyclerView so one list can drive another's scrolling. Init registers a
 * SyncedTouchListener for touches and a ScrollTracker for scroll offsets. The tracker is exposed
 * through scrollListener so the touch listener can read this view's running offsets. bindScroll
 * records a SyncedScrollPair of this view, a target and an axis value, and the touch listener then
 * mirrors scrolls for each binding.
 */
package com.zalrolin.android.components.syncedRecyclerView

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import ui.scrollsync.ScrollTracker
import ui.scrollsync.SyncedScrollPair

class SyncedRecyclerView
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val touchListener = SyncedTouchListener()
    private val scrollOffsets = ScrollTracker()

    internal val scrollListener: ScrollTracker
        get() = scrollOffsets

    init {
        addOnItemTouchListener(touchListener)
        addOnScrollListener(scrollOffsets)
    }

    fun bindScroll(target: SyncedRecyclerView, position: Int): Boolean {
        // Returns false without adding when the same pair is already bound, so duplicates are
        // skipped.
        return !isBound(target, position) && touchListener.addBinding(SyncedScrollPair(from = this, to = target, position = position))
    }

    fun isBound(target: SyncedRecyclerView, position: Int): Boolean {
        return touchListener.hasBinding(SyncedScrollPair(from = this, to = target, position = position))
    }

    companion object {
        private const val horizontalAxis = 1
        val HORIZONTAL_AXIS
            get() = horizontalAxis

        private const val verticalAxis = 2
        val VERTICAL_AXIS
            get() = verticalAxis
    }
}
