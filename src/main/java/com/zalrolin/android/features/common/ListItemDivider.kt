package com.zalrolin.android.features.common

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R

/**
 * A default divider decorator implementation for RecyclerViews.
 */
open class ListItemDivider(
    private val dividerDrawableId: Int = R.drawable.list_item_divider,
    private val dividerOverlapsView: Boolean = false
) : RecyclerView.ItemDecoration() {

    /**
     * Resolved once from the first view's context, so dividerDrawableId is read only on that call.
     */
    private var drawable: Drawable? = null

    private fun getDrawable(view: View): Drawable {
        if (drawable == null) {
            drawable = AppCompatResources.getDrawable(view.context, dividerDrawableId)
        }
        return drawable!!
    }

    /**
     * Determines if the divider should be drawn for a particular view Id and Adapter.
     *
     * @param viewId The position of the view.
     * @param adapter The adapter that populates the view.
     */
    open fun shouldDrawDivider(viewId: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?): Boolean {
        return true
    }

    /**
     * Determines if the item should be offset, making room for the divider to be drawn.
     *
     * @param viewId The position of the view.
     * @param adapter The adapter that populates the view.
     */
    open fun shouldOffsetItem(viewId: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?): Boolean {
        return viewId > 0
    }

    /**
     * Offset the item at parent position by draw height of divider, allowing divider to be drawn in between items.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapter = parent.adapter
        val position = parent.getChildAdapterPosition(view)
        // Position 0 never gets an offset even if shouldOffsetItem allows it. NO_POSITION (-1) is
        // excluded as well.
        if (position > 0 && shouldOffsetItem(position, adapter)) {
            // The gap sits above the item, and onDraw fills it with the divider drawn under the
            // previous item.
            outRect.top = getDrawable(view).intrinsicHeight
        }
    }

    /**
     * Renders the drawable.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val drawable = getDrawable(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val adapter = parent.adapter
            val position = parent.getChildAdapterPosition(child)
            // Children without an adapter position get no divider.
            if (position == RecyclerView.NO_POSITION || !shouldDrawDivider(position, adapter)) {
                continue
            }

            val params = child.layoutParams as RecyclerView.LayoutParams
            // Example: child bottom 300, bottom margin 0 and divider height 2 give bounds 300 to
            // 302, the same space reserved as the next item's top offset. Every child that passes
            // shouldDrawDivider gets a divider, the last one included.
            val top = child.bottom + params.bottomMargin

            drawable.setBounds(left, top, right, top + drawable.intrinsicHeight)
            drawable.draw(canvas)
        }
    }
}
