package app.ui.forms

import f2.x_2

interface MaxCountProvider : x_2 {
    val maxCount: Int

    /**
     * Clamps only from above: with maxCount 5, 7 becomes 5 and -3 stays -3.
     */
    fun coerceToMax(value: Int): Int = value.coerceAtMost(maxCount)
}
