package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.button.MaterialButton
import com.zalrolin.android.R

open class AlertMaterialButton(
    context: Context, attrSet: AttributeSet?, defStyleAttr: Int
): MaterialButton(context, attrSet, defStyleAttr) {

    constructor(context: Context, attrSet: AttributeSet) : this(context, attrSet, R.attr.materialButtonStyle)

    /**
     * Whether the alert state is added to this button's drawable state.
     */
    var showAlert: Boolean = false
        set(value) {
            // The drawable state is rebuilt only on a real change, so setting the same value again
            // costs nothing.
            if(value != field) {
                field = value
                refreshDrawableState()
            }
        }

    init {
        // The starting alert state is read from the first and only requested attribute and
        // defaults to false. The typed array is recycled once it has been read.
        val attrs = intArrayOf(R.attr.show_alert)
        if(attrSet != null) {
            val array = context.obtainStyledAttributes(attrSet, attrs)
            showAlert = array.getBoolean(0, false)
            array.recycle()
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // init States
        val states = mutableListOf<Int>()

        // If state exists
        if (showAlert) {
            // states.add attribute
            states.add(R.attr.show_alert)
        }

        // store newState from super function
        val newState = when(states.size) {
            // With no extra states, the superclass array is returned unchanged.
            0 -> {
                // return super.newState
                super.onCreateDrawableState(extraSpace)
            }
            else -> {
                // reserve room for the extra states and merge them into the super state
                super.onCreateDrawableState(extraSpace + states.size).also {
                    // The merge writes into the slots reserved by extraSpace + states.size.
                    // Without those slots there would be no room for the added states.
                    View.mergeDrawableStates(it, states.toIntArray())
                }
            }
        }
        return newState
    }

}
