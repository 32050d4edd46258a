package app.ui.forms

/**
 * Offset mapping for an 8-digit mask with a separator after the 2nd and the 4th digit.
 */
internal class MaskLayoutOne(override val maxCount: Int) : MaxCountProvider {

    override fun transformedToOriginal(index: Int): Int {
        val mapped = when (index) {
            0 -> 0
            1 -> 1
            // Masked offset 2 is the separator, so it and the digit after it both map to original
            // 2.
            2, 3 -> 2
            4 -> 3
            5, 6 -> 4
            7 -> 5
            8 -> 6
            9 -> 7
            else -> 8
        }
        return coerceToMax(mapped)
    }

    override fun originalToTransformed(index: Int): Int = when (index) {
        0 -> 0
        1 -> 1
        // Each original offset shifts right by one per separator passed, e.g. original 4 lands at
        // masked 6.
        2 -> 3
        3 -> 4
        4 -> 6
        5 -> 7
        6 -> 8
        7 -> 9
        else -> 10
    }
}
