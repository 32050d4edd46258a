/*
 * String helpers for capitalization, blank defaults, empty and bullet constants, percent and
 * month-day formatting, pattern checks, and turning HTML into Spanned text with links to the app
 * host removed. toTitleCase reuses capitalize. All of the empty helpers return the same empty
 * literal under several Kotlin and JVM names.
 */
package app.util

import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import androidx.annotation.ColorInt
import java.util.Locale

/**
 * Only a lowercase first character is title-cased, using the default locale, so "élan" becomes
 * "Élan" and "1abc" stays unchanged.
 */
inline fun String.capitalize(): String {
    return if (this.isNotEmpty()) {
        val firstLetter =
            if (this[0].isLowerCase()) this[0].titlecase(Locale.getDefault()) else this[0].toString()
        firstLetter + substring(1)
    } else this
}

/**
 * Null, empty and whitespace-only strings all return default, so "  " gives default.
 */
fun String?.orDefault(default: String) : String {
    return  if (this == null || this.isBlank()) {
        default
    } else this
}

val String.Companion.empty: String get() = ""

fun String.Companion.empty(): String = ""

/**
 * JvmName gives Java callers distinct method names, so these functions do not clash with the
 * generated getters of the extension properties.
 */
@JvmName("callGetEmpty")
fun String.Companion.getEmpty(): String = empty

@JvmName("callGetBullet")
fun String.Companion.getBullet(): String = bullet

val String.Companion.EMPTY: String get() = ""

@get:JvmName("callGetCapitalEmpty")
val String.Companion.Empty: String get() = empty

/**
 * The bullet is followed by a no-break space, which keeps it on the same line as the next word.
 */
val String.Companion.bullet: String get() = "●\u00A0"

/**
 * Null or non-numeric input gives "0%"; numeric input goes through toPercentString.
 */
inline fun String?.formatPercent(): String {
    return this?.toDoubleOrNull()?.let { it.toPercentString() } ?: "0%"
}

inline fun String.stripSiteLinks(): Spanned {
    // Tabs and img tags are removed before the HTML is parsed.
    return this.replace(Regex("\t|(<img[^>]+>)"),
            String.empty)
            .let {
                Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
            }.let {
                val spannable = SpannableString(it)
                val spans = spannable.getSpans(0, it.length, URLSpan::class.java)
                spans.indices.forEach { i ->
                    val span = spans[i]
                    val url = span.url
                    if (url.removePrefix("https").removePrefix("http").startsWith("https://www.app-host.example".replace("https", ""))) {
                        spannable.removeSpan(span)
                    }
                }
                spannable
            }
}

inline fun Any?.toStringOrNull(): String? {
    return this?.toString()
}
inline fun String?.matchesPattern(pattern: String): Boolean {
    return this != null && !this.isBlank() && Regex(pattern).matches(this)
}

/**
 * Only an 8-character string is accepted, and characters 4..5 and 6..7 are joined with a slash, so
 * "abcdefgh" gives "ef/gh". Any other length, or null, gives null.
 */
inline fun String?.formatMonthDay(): String? {
    return if (this?.length == 8) {
        "${this.slice(4..5)}/${this.slice(6..7)}"
    } else {
        null
    }
}

/**
 * Lowercases the whole string, then capitalizes each piece separated by a space or a hyphen, so
 * "NORTH-WEST ROAD" becomes "North-West Road".
 */
inline fun String.toTitleCase(): String {
    val words = this.lowercase().split(" ")
    return words.map { word ->
        val hyphenated = word.split("-")
        hyphenated.map { it.capitalize() }.joinToString("-")
    }.joinToString(" ")
}

/**
 * Strings of length 0 or 1 give an empty builder. Otherwise the result is the colored decorator
 * followed by the uncolored string and a trailing space.
 */
inline fun String.colorPrefix(@ColorInt color: Int, decorator: String): CharSequence {
    return SpannableStringBuilder().let {
        val spannable = SpannableString(decorator)
        if (this.length > 1) {
            spannable.setSpan(ForegroundColorSpan(color), 0, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            it.append(spannable)
            it.append(SpannableString("%s ".format(this)))
            it
        } else {
            return@let it
        }
    }
}

/**
 * Needs a non-empty path after the host; the scheme and the www part are optional.
 */
inline val String.isYoutubeUrl: Boolean get() = isNotEmpty() && "^(http(s)?://)?((w){3}.)?youtu(be|.be)?(\\.com)?/.+".toRegex().matches(this)
