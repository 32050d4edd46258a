/*
 * Text view that exposes two flags, scratched and stats leader, as custom drawable states, so
 * state-list resources in its style can react to them. Each setter refreshes the drawable state
 * only when the value actually changes, which makes the framework call onCreateDrawableState
 * again.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zalrolin.android.R

class RunnerStatView(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : AppCompatTextView(context, attrs, defStyleAttr) {

    // Constructor used when inflating from XML; applies the default runner stats style
    constructor(context: Context, attrSet: AttributeSet) :
            this(context, attrSet, R.attr.CdiProgramRunnerStatsStyle)

    private val statsLeaderAttr = R.attr.state_runner_stats_leaders
    private val scratchedAttr = R.attr.state_runner_scratched

    var statsLeader = false
        set(value) {
            if (field != value) {
                field = value
                refreshDrawableState()
            }
        }

    var scratched = false
        set(value) {
            if (field != value) {
                field = value
                refreshDrawableState()
            }
        }

    /**
     * Reserves one extra slot per active flag before merging, so with both flags set, super gets
     * extraSpace + 2 and both attrs are merged. With neither flag set it just defers to super.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val extraStates = mutableListOf<Int>().apply {
            if (scratched) {
                add(scratchedAttr)
            }

            if (statsLeader) {
                add(statsLeaderAttr)
            }
        }

        if (extraStates.size > 0) {
            val drawableState = super.onCreateDrawableState(extraSpace + extraStates.size)
            View.mergeDrawableStates(drawableState, extraStates.toIntArray())
            return drawableState
        } else {
            return super.onCreateDrawableState(extraSpace)
        }
    }
}
