/*
 * Layout for a runner row that exposes scratched, favorite and profit-line flags as custom
 * drawable states, so state selectors on this view can restyle the row. Each setter returns early
 * when the value is unchanged. Otherwise it calls refreshDrawableState, which makes the framework
 * call onCreateDrawableState again.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalrolin.android.R

class RunnerConstraintLayout(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrSet: AttributeSet) : this(context, attrSet, R.attr.CdiProgramRunnerStyle)

    private val scratchedStateAttr = R.attr.state_runner_scratched
    private val favoriteStateAttr = R.attr.state_runner_favorite
    private val profitLineStateAttr = R.attr.state_runner_profit_line
    private var scratched = false
    private var favorite = false
    private var profitLineFavorable = false

    fun setScratched(isScratched: Boolean) {
        if (scratched == isScratched)
            return

        scratched = isScratched
        refreshDrawableState()
    }

    fun setFavorite(isFavorite: Boolean) {
        if (favorite == isFavorite)
            return

        favorite = isFavorite
        refreshDrawableState()
    }

    fun setProfitLineFavorable(isProfitLineFavorable: Boolean) {
        if (profitLineFavorable == isProfitLineFavorable)
            return

        profitLineFavorable = isProfitLineFavorable
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val stateArray = mutableListOf<Int>()

        if (scratched)
            stateArray.add(scratchedStateAttr)

        if (favorite)
            stateArray.add(favoriteStateAttr)

        if (profitLineFavorable)
            stateArray.add(profitLineStateAttr)

        // Room is reserved for exactly the active flags before they are merged. Example: with
        // scratched and favorite set, the call asks for extraSpace + 2 and appends both attrs.
        // With no flag set, the parent state is returned unchanged.
        return if (stateArray.size > 0) {
            val drawableState = super.onCreateDrawableState(extraSpace + stateArray.size)
            View.mergeDrawableStates(drawableState, stateArray.toIntArray())
            drawableState
        }
        else {
            super.onCreateDrawableState(extraSpace)
        }
    }
}
