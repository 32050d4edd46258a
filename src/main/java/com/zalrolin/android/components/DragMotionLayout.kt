/*
 * Lets outside code watch each touch this MotionLayout considers intercepting, without changing
 * which view ends up handling it.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * MotionLayout that shows each touch it intercepts to onInterceptTouchCallback first.
 */
class DragMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    var onInterceptTouchCallback: ((MotionEvent?) -> Unit)? = null

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // The callback runs before MotionLayout's own logic, and its return value plays no part in
        // the interception decision.
        onInterceptTouchCallback?.invoke(event)
        return super.onInterceptTouchEvent(event)
    }
}
