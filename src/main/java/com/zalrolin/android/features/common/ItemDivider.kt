/*
 * Provides shared drawing helpers for RecyclerView decorations that subclass it: a lazily loaded
 * list divider drawable, and one section header TextView that is inflated and measured against the
 * parent once. On each call, drawSectionHeader restyles that header and draws it just above a
 * given item. drawSectionHeader gets the cached header through getSectionHeader, so the header's
 * size is fixed when it is first used.
 */
package com.zalrolin.android.features.common

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.util.resolveThemeAttribute
import com.zalrolin.android.R

abstract class ItemDivider : RecyclerView.ItemDecoration() {
    companion object {
        /**
         * Selects which header layout getSectionHeader inflates; DEFAULT resolves to DATE.
         */
        enum class SectionHeaderType {
            TODAYS_RACES,
            DATE;

            companion object {
                val DEFAULT: SectionHeaderType
                    get() = DATE
            }
        }
    }

    /**
     * Both caches belong to this decoration instance and are reused in every draw pass.
     */
    private var drawable: Drawable? = null
    private var sectionHeader: TextView? = null

    /**
     * Loads the divider from the first view's context and returns that same instance on later
     * calls.
     */
    protected fun getItemDivider(view: View): Drawable {
        if (drawable == null) {
            drawable = AppCompatResources.getDrawable(view.context, R.drawable.list_item_divider)
        }
        return drawable!!
    }

    protected fun drawSectionHeader(text: String, backgroundColor: Int, textColor: Int, itemView: View,  parent: RecyclerView, canvas: Canvas) {
        val header = getSectionHeader(parent)
        val left = parent.paddingLeft
        header.text = text
        // textColor and backgroundColor are theme attributes passed to resolveThemeAttribute, not
        // colors used directly.
        header.setTextColor(parent.context.resolveThemeAttribute(textColor))
        header.setBackgroundColor(parent.context.resolveThemeAttribute(backgroundColor))
        val params = itemView.layoutParams as RecyclerView.LayoutParams
        // Places the header just above the item and its top margin: with itemView.top 200,
        // topMargin 8 and a measured height of 48, top is 144 and bottom is 192.
        val top = itemView.top - header.measuredHeight - params.topMargin
        val bottom = header.measuredHeight + top
        header.layout(left, top, left + header.measuredWidth, bottom)
        // The canvas is shifted to top for the header and then restored, so later drawing on the
        // same canvas is not offset.
        canvas.save()
        canvas.translate(0f, top.toFloat())
        header.draw(canvas)
        canvas.restore()
    }

    protected fun getSectionHeader(parent: RecyclerView, type: SectionHeaderType = SectionHeaderType.DEFAULT): TextView {
        // Inflation and measuring happen only on the first call, and later calls return the cached
        // view. Only the first call's type picks the layout, and the parent's size at that moment
        // fixes the measured size.
        if (sectionHeader == null) {
            val inflater = LayoutInflater.from(parent.context)
            val header = when(type) {
                SectionHeaderType.DATE -> inflater.inflate(R.layout.view_holder_date_header, parent, false)
                SectionHeaderType.TODAYS_RACES -> inflater.inflate(R.layout.view_holder_todaysraces_header, parent, false)
            }
            // Width is forced to the parent's width and height is capped by it.
            // getChildMeasureSpec then removes padding and applies the header's layout params, so
            // a width of 1080 with 16 padding on each side and MATCH_PARENT gives exactly 1048.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.AT_MOST)
            val childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.paddingStart + parent.paddingEnd,
                header.layoutParams.width
            )
            val childHeightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.paddingTop + parent.paddingBottom,
                header.layoutParams.height
            )
            header.measure(childWidthSpec, childHeightSpec)
            // The cast requires the root of each header layout to be a TextView.
            sectionHeader = header as TextView
        }

        return sectionHeader!!
    }
}
