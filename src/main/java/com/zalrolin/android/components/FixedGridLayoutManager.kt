/*
 * Layout scraps every view, measures item 0 to size all cells, clamps offsetX and offsetY to the
 * grid's extent, then attaches every item at its cell minus those offsets. Scrolling moves the
 * same offsets within the same bounds and slides the attached children.
 */
package com.zalrolin.android.components

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out in a grid of [spanCount] columns of equal cells, sized from the first item, and
 * scrolls it both ways.
 */
class FixedGridLayoutManager : RecyclerView.LayoutManager() {

    var spanCount: Int = 1
        set(value) {
            // Values below 1 become 1, so the division and modulo by spanCount never divide by
            // zero; setting 0 yields one column.
            field = maxOf(1, value)
            requestLayout()
        }

    private var offsetX = 0
    private var offsetY = 0
    private var cellWidth = 0
    private var cellHeight = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally(): Boolean = true

    override fun canScrollVertically(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) {
            offsetX = 0
            offsetY = 0
            return
        }
        val first = recycler.getViewForPosition(0)
        measureChildWithMargins(first, 0, 0)
        cellWidth = getDecoratedMeasuredWidth(first)
        cellHeight = getDecoratedMeasuredHeight(first)
        recycler.recycleView(first)

        // Clamping covers a shrunk list or a grown view: a 300 px grid in a 200 px view keeps
        // offsetX within 0 to 100, and a grid narrower than the view pins it to 0.
        offsetX = offsetX.coerceIn(0, maxOf(0, gridWidth() - width))
        offsetY = offsetY.coerceIn(0, maxOf(0, gridHeight() - height))
        for (position in 0 until itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            // Position 7 with spanCount 3 lands in column 1, row 2; with 100 by 50 cells its box
            // starts at 100 minus offsetX and 100 minus offsetY.
            val left = (position % spanCount) * cellWidth - offsetX
            val top = (position / spanCount) * cellHeight - offsetY
            layoutDecorated(view, left, top, left + cellWidth, top + cellHeight)
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Returns only the distance actually moved: offsetX 90, dx 30 and a limit of 100 give 10,
        // which tells RecyclerView the edge was hit.
        val scrolled = (offsetX + dx).coerceIn(0, maxOf(0, gridWidth() - width)) - offsetX
        offsetX += scrolled
        offsetChildrenHorizontal(-scrolled)
        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = (offsetY + dy).coerceIn(0, maxOf(0, gridHeight() - height)) - offsetY
        offsetY += scrolled
        offsetChildrenVertical(-scrolled)
        return scrolled
    }

    private fun gridWidth() = minOf(spanCount, itemCount) * cellWidth

    /**
     * Rounds rows up: 7 items in 3 columns need 3 rows.
     */
    private fun gridHeight() = ((itemCount + spanCount - 1) / spanCount) * cellHeight
}
