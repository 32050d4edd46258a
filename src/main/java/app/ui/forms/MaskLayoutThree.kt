package app.ui.forms

/**
 * Offset mapping for a 9-digit mask with a separator after the 3rd and the 5th digit.
 */
internal class MaskLayoutThree(override val maxCount: Int) : MaxCountProvider {

    override fun transformedToOriginal(index: Int): Int {
        val mapped = when (index) {
            0 -> 0
            1 -> 1
            2 -> 2
            // Masked 3 is the first separator, so it and the next digit both map to original 3.
            3, 4 -> 3
            5 -> 4
            6, 7 -> 5
            8 -> 6
            9 -> 7
            10 -> 8
            else -> 9
        }
        return coerceToMax(mapped)
    }

    override fun originalToTransformed(index: Int): Int = when (index) {
        0 -> 0
        1 -> 1
        2 -> 2
        // Original 3 lands at masked 4 after one separator, and original 5 at masked 7 after two.
        3 -> 4
        4 -> 5
        5 -> 7
        6 -> 8
        7 -> 9
        8 -> 10
        else -> 11
    }
}
