package app.util

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.widget.TextView
import kotlin.Pair

/**
 * Create a [SpannableString] of this string with a highlight span between [start] and [end]
 */
fun String.createSpannable(start: Int = 0, end: Int = this.length, fontStyle: Int? = null, color: Int? = null, strokeWidth: Float = 4f): SpannableString {
    val spannable = SpannableString(this)
    applySpan(this, spannable, start, end, fontStyle, strokeWidth, color)
    return spannable
}

/**
 * Create a [SpannableString] of this string with a highlight span for each index pair
 */
fun String.buildIndexedSpans(indexList: List<Pair<Int, Int>>, fontStyle: Int? = null, strokeWidth: Float = 4f): SpannableString {
    val spannable = SpannableString(this)
    // No color is passed, so each pair gets a plain underline unless fontStyle is set.
    indexList.forEach { applySpan(this, spannable, it.first, it.second, fontStyle, strokeWidth) }
    return spannable
}

/**
 * Apply an underline, or a styled span when [fontStyle] or [color] is set, to [spannable].
 * Out-of-range positions are clamped to the text.
 *
 * @param fontStyle the style to apply to the text
 * @param start the start position (inclusive) to start highlighting the content
 * @param end the end position (exclusive) to stop highlighting the content
 */
private fun applySpan(text: String, spannable: SpannableString, start: Int, end: Int, fontStyle: Int?, strokeWidth: Float, color: Int? = null) {
    // A start outside 0 until length falls back to 0. For example, start -3 on "hello" becomes 0.
    val validStart = if (start in 0..<text.length) start else 0
    // An end past the text or before start falls back to length - 1, which leaves out the last
    // character. For example, end 9 on "hello" becomes 4. Empty text gives 0 to 0.
    val validEnd = if (validStart <= end && end <= text.length) end else (if (text.isEmpty()) text.length else text.length - 1)

    if (fontStyle == null && color == null) {
        spannable.setSpan(UnderlineSpan(), validStart, validEnd, 0)
    } else {
        // fontStyle or color may still be null here, since only one of them needs to be set.
        spannable.setSpan(UnderlineSpan2(fontStyle, strokeWidth, color), validStart, validEnd, 0)
    }
}


fun TextView.setBoldStyle(isBold: Boolean) = if (isBold) setTypeface(null, Typeface.BOLD) else setTypeface(null, Typeface.NORMAL)
