/*
 * Lays out a horizontal row of CheckBoxImageView children and keeps them in the boxes list in the
 * same order as the child views. configure compares the requested count, group key and keyed flag
 * with the current state, then rebuilds the row, appends or trims boxes, or only resets them. The
 * per-position setters, clickBox and getSelectedIndexes address boxes by zero-based list index.
 * Spacing and the all flag are read once from styled attributes in init. Click callbacks come from
 * setOnCheckioBoxChangedListener, which reaches only the boxes that exist when it is called.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.screens.CheckBoxImageView
import com.zalrolin.android.StyleableAttributes
import app.util.dp
import kotlin.math.roundToInt

class CheckioBoxViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
    : LinearLayoutCompat(context, attrs, defStyleAttr) {

    companion object {
        private val DEFAULT_SPACING = 5.dp
    }

    private val boxes = mutableListOf<CheckBoxImageView>()

    private var groupKey: Int? = null

    private var spacing: Int

    private var allMode: Boolean

    private var keyed = false

    init {

        val a = context.obtainStyledAttributes(attrs, StyleableAttributes.checkioBoxViewGroup)

        // Index 0 is the spacing dimension, defaulting to 5dp and rounded to whole pixels; at
        // index 1, any non-zero int turns on allMode.
        spacing = a.getDimension(0, DEFAULT_SPACING).roundToInt()

        allMode = a.getInt(1, 0) != 0

        a.recycle()

        // The layout editor preview shows three boxes so the row is visible.
        if (isInEditMode) {
            configure(3)
        }
    }

    private fun addBoxes(count: Int, boxGroupKey: Int?, enabled: Boolean) {

        //  part of a set if showing more than one or adding to boxes that already exist
        val partOfSet = count > 1 || boxes.isNotEmpty()

        //  positions of new boxes continue after the existing ones
        val size = boxes.size

        // Ids continue from the last box: an empty row starts at 1001, and with two boxes (ids
        // 1001–1002) adding three gives ids 1003–1005.
        val startId = boxes.lastOrNull()?.id ?: 1000

        for (i in 1..count) {
            val checkBox = CheckBoxImageView(context, boxGroupKey)
            checkBox.id = startId + i
            // Position is one-based and continues the set, so the example above gives positions
            // 3–5, unlike the zero-based indexes used by the public methods.
            checkBox.position = size + i
            checkBox.partOfSet = partOfSet
            checkBox.all = allMode
            checkBox.isEnabled = enabled
            checkBox.setPadding(4, 0, 4, 0)
            checkBox.key = keyed
            val params = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT)
            params.rightMargin = spacing
            checkBox.layoutParams = params
            boxes += checkBox
            addView(checkBox)
        }
    }

    private fun removeBoxes(count: Int) {
        // Removes from the end backwards so lower indexes stay valid; a count of 0 gives an empty
        // range, and count must not exceed boxes.size.
        for (i in (boxes.size - 1) downTo (boxes.size - count)) {
            removeView(boxes.removeAt(i))
        }
    }

    /**
     * Resets every box to unchecked and visible, so any resize or re-keying clears earlier
     * selections; partOfSet is recomputed because the set size may have changed.
     */
    private fun updateBoxes(enabled: Boolean) {
        for (b in boxes) {
            b.isEnabled = enabled
            b.isChecked = false
            b.visibility = View.VISIBLE
            b.partOfSet = boxes.size > 1
            b.key = keyed
        }
    }

    private fun dispatchBoxClick(listener: ((Int, Boolean) -> Unit)?, position: Int, view: View) {
        val box = view as CheckBoxImageView
        listener?.invoke(position, box.isChecked)
    }

    /**
     * Out-of-range, disabled or hidden boxes are ignored; performClick goes through the same click
     * listener as a user tap.
     */
    fun clickBox(position: Int) {
        if (boxes.size <= position || position < 0)
            return

        val box = boxes[position]
        if (box.isEnabled && box.visibility == View.VISIBLE)
            box.performClick()
    }

    fun configure(count: Int = 1, enabled: Boolean = true, groupKey: Int? = null, keyed: Boolean = false) {
        //  see if there is a change in keying the check boxes.

        val changed = this.keyed != keyed

        if (changed)
            this.keyed = keyed

        // see if there is a change in the boxes group

        if (this.groupKey != groupKey) {

            // A new group key discards every box, because each box receives its key only when it
            // is constructed.
            this.groupKey = groupKey
            removeBoxes(boxes.size)
            addBoxes(count, groupKey, enabled)
        } else if (boxes.isEmpty()) {
            // Same key but nothing built yet, as on a first call with a null key.
            addBoxes(count, groupKey, enabled)
        } else if (boxes.size < count) {
            // Growing from 2 to 5 boxes appends 3, then resets all five.
            addBoxes(count - boxes.size, groupKey, enabled)
            updateBoxes(enabled)
        } else if (boxes.size > count) {
            removeBoxes(boxes.size - count)
            updateBoxes(enabled)
        } else if (changed) {
            // Only the keyed flag changed, so the existing boxes are kept and reset.
            updateBoxes(enabled)
        }
    }

    fun setBoxChecked(position: Int, checked: Boolean) {
        if (boxes.size > position && position >= 0)
            boxes[position].isChecked = checked
    }

    fun setBoxEnabled(position: Int, enabled: Boolean) {
        if (boxes.size > position && position >= 0)
            boxes[position].isEnabled = enabled
    }

    fun setBoxVisible(position: Int, visible: Boolean) {
        if (boxes.size > position && position >= 0)
            boxes[position].visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun getSelectedIndexes(): List<Int> {
        // Hidden and disabled boxes still count if checked, and indexes come back in row order.
        return boxes.mapIndexedNotNull { i, box ->
            if (box.isChecked) {
                i
            } else null
        }
    }

    fun setAllChecked(checked: Boolean) {
        boxes.forEach {
            it.isChecked = checked
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        boxes.forEach { it.isEnabled = enabled }
    }

    /**
     * Defines a callback that will be invoked when the check box changes in
     * view.
     *
     * @param listener The callback that will run
     */
    fun setOnCheckioBoxChangedListener(listener: ((Int, Boolean) -> Unit)?) {
        // Each box reports its list index and checked state; boxes added by a later configure have
        // no listener, so call this again afterwards.
        boxes.forEachIndexed { i, checkBox ->
            checkBox.setOnClickListener { dispatchBoxClick(listener, i, it) }
        }
    }
}
