package app.ui.forms

/**
 * Offset mapping for a 10-digit mask with one leading character, two characters
 * after the 3rd digit and one separator after the 6th digit.
 */
internal class MaskLayoutTwo(override val maxCount: Int) : MaxCountProvider {

    override fun transformedToOriginal(index: Int): Int {
        val mapped = when (index) {
            // Masked 0 is the leading character, so it and the first digit both map to original 0.
            0, 1 -> 0
            2 -> 1
            3 -> 2
            4, 5, 6 -> 3
            7 -> 4
            8 -> 5
            9, 10 -> 6
            11 -> 7
            12 -> 8
            13 -> 9
            else -> 10
        }
        return coerceToMax(mapped)
    }

    override fun originalToTransformed(index: Int): Int = when (index) {
        // Original 0 sits at masked 1, past the leading character; original 3 jumps to masked 6
        // over the two-character gap.
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 6
        4 -> 7
        5 -> 8
        6 -> 10
        7 -> 11
        8 -> 12
        9 -> 13
        else -> 14
    }
}
