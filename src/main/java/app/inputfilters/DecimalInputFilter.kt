/*
 * Input filter that accepts or blocks each edit by testing the field's current text, with prefix
 * and commas removed, against a digits-and-decimal pattern built from the two limits.
 */
package app.inputfilters

import android.text.InputFilter
import android.text.Spanned
import app.util.empty
import java.util.regex.Pattern

class DecimalInputFilter(
    private val prefix: String,
    integerLimit: Int,
    decimalLimit: Int
) : InputFilter {
    /**
     * A limit of -1 removes the integer cap; otherwise limits 3 and 3 allow up to two digits on
     * each side of the dot.
     */
    private val pattern = if (integerLimit == -1) {
        Pattern.compile("[0-9]*+((\\.[0-9]{0," + (decimalLimit - 1) + "})?)||(\\.)?")
    } else {
        Pattern.compile("[0-9]{0," + (integerLimit - 1) + "}+((\\.[0-9]{0," + (decimalLimit - 1) + "})?)||(\\.)?")
    }

    override fun filter(
        sequence: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val destString = dest.toString()
        val dotPos: Int
        dotPos = destString.indexOf(".")
        val deleteAtIndex = (sequence == null || sequence.isEmpty()) && dstart < destString.length
        val newString = destString.replace(prefix, String.empty).replace(",", String.empty)
        return if (pattern.matcher(newString)
                .matches()
        ) null else if (!deleteAtIndex && dotPos != -1) {
            if (dend > dotPos) String.empty else null
        } else if (!deleteAtIndex) String.empty else null
    }

    companion object {
        const val MAX_DIGITS = 8
    }

}
