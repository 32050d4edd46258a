package app.inputfilters

import android.text.InputFilter
import android.text.Spanned
import app.util.stripNonNumeric

class SanitizingFilter : InputFilter {
    /**
     * Always replaces the edit with its digits (and any decimal point): "12-3a4" becomes "1234".
     */
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? = source?.subSequence(start, end).toString().stripNonNumeric()
}
