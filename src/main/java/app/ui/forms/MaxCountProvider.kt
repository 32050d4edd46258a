/*
 * Extends OffsetMapping with a maximum count and clamps values down to it.
 */
package app.ui.forms

import androidx.compose.ui.text.input.OffsetMapping

interface MaxCountProvider : OffsetMapping {
    val maxCount: Int

    fun coerceToMax(value: Int): Int = value.coerceAtMost(maxCount)
}
