/*
 * Input filter that keeps only the letters from the inserted range and returns them, or returns
 * null to accept the edit as typed when every character is a letter.
 */
package app.inputfilters

import android.text.InputFilter
import android.text.Spanned

class LetterOnlyFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val current = StringBuilder()
        var foundNotMatch = false

        for (i in start until end) {
            val currentChar = source[i]
            if (!currentChar.isLetter()) {
                foundNotMatch = true
            }
            if (currentChar.isLetter()) {
                current.append(currentChar)
            }
        }

        // For example, "a1b" becomes "ab", and an empty range returns null.
        return if (foundNotMatch) current else null
    }
}
