package app.inputfilters

import android.text.InputFilter
import android.text.Spanned
import app.util.DecimalParser

class SanitizingFilter : InputFilter {
    /**
     * Always replaces the edit with the parser result; a null source reaches the parser as "null".
     */
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? = DecimalParser.parse(source.toString())?.toString()
}
