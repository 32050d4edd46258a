package app.inputfilters

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps digits, and keeps the separator only when typed at a listed index; the defaults allow
 * 12/34.
 */
class FormatSeparatorFilter(
    private val formatSeparator: String = "/",
    private val formatSeparatorIndices: List<Int> = listOf(2)
) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val current = StringBuilder()
        var hasChanged = false

        for (i in 0 until source.length) {
            val currentChar = source[i]

            // Characters outside the [start, end) range are kept unchanged
            var allowed = i in 0..<start || end <= i && i < source.length

            if (!allowed) {
                // The index check uses the position each kept character takes in the field, so
                // every character of a paste is judged by where it lands.
                allowed = currentChar.isDigit() || (currentChar.toString() == formatSeparator && formatSeparatorIndices.contains(
                    dstart + current.length - start
                ))
                if (!allowed) {
                    hasChanged = true
                }
            }

            if (allowed) {
                current.append(currentChar)
            }
        }

        return if (hasChanged) current else null
    }
}
