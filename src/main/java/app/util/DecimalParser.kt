/*
 * Parses money text into BigDecimal and formats BigDecimal amounts as US-dollar, percent and
 * abbreviated strings, with a few small number helpers beside them. Parsing funnels through
 * parseCurrency, which rounds to two places; parseCurrencyOrDefault and Number.toBigDecimal build
 * on it, so their results come back with scale 2. Formatting funnels through formatAsCurrency, and
 * abbreviateAmount parses a string such as that output and formats the scaled-down amount with it
 * again. DecimalParser forwards to these functions under other names.
 */
package app.util

import android.content.res.Resources
import android.text.TextUtils
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * Goes through the number's text, so a value whose text does not parse, such as NaN, becomes 0.00
 * instead of throwing; other values are rounded to two places, 1.005 giving 1.01.
 */
fun Number.toBigDecimal(): BigDecimal {
    return parseCurrencyOrDefault(toString(), 0)
}

fun parseCurrency(
    currencyValue: String?
): BigDecimal? {
    // The '$', space and comma replacements run first; what is left must be plain BigDecimal
    // syntax, rounded HALF_UP to two places ("12.345" gives 12.35). Null input gives null through
    // the safe calls, and text that still does not parse gives null from the catch.
    return try {
        currencyValue?.replace("$", String.EMPTY)
            ?.replace(" ", String.EMPTY)
            ?.replace(",", String.EMPTY)?.let { valueToConvert ->
                BigDecimal(valueToConvert).setScale(2, RoundingMode.HALF_UP)
            }
    } catch (e: NumberFormatException) {
        null
    }
}

/**
 * Unlike parseCurrency, this keeps the parsed scale and replaces no symbols or commas.
 */
fun String?.toBigDecimalOrNull(): BigDecimal? =
    this?.let { try { BigDecimal(it) } catch (e: NumberFormatException) { null } }

/**
 * The value is read as already in percent: 25.0 prints as 25 percent because formatPercent divides
 * by 100 first.
 */
fun Double.toPercentString(): String = formatPercent()

/**
 * The default also goes through Number.toBigDecimal, so it too comes back with scale 2.
 */
fun parseCurrencyOrDefault(currencyValue: String?, defaultVal: Number): BigDecimal =
    parseCurrency(currencyValue) ?: defaultVal.toBigDecimal()

/**
 * Uses compareTo rather than equals, so 2.0 and 2.00 count as equal; null is never equal.
 */
fun BigDecimal.isEqualTo(other: BigDecimal?): Boolean =
    other != null && compareTo(other) == 0

// Snaps the value into the list's range and then to the nearest entry
fun List<BigDecimal>.closestValue(value: BigDecimal): BigDecimal {
    // max and min fall back to value only to satisfy the types; the empty check right after
    // returns value before either is used.
    val max = maxOrNull() ?: value
    val min = minOrNull() ?: value
    if (isEmpty()) return value
    return when {
        value > max -> max
        value < min -> min
        // An exact match by compareTo returns the argument itself, keeping its scale.
        firstOrNull { it.isEqualTo(value) } != null -> value
        else -> {
            // Both filters are non-empty here, since value lies strictly between min and max and
            // equals no entry, so the fallbacks do not apply.
            val higher = filter { it > value }.minOrNull() ?: value
            val lower = filter { it < value }.maxOrNull() ?: value
            // Dividing by 2 always terminates, so this divide without a scale does not throw.
            val midpoint = (higher + lower).divide(BigDecimal(2))
            // A tie goes to the higher entry: in [1, 5, 10], 3 sits on the midpoint of 1 and 5 and
            // gives 5, while 2 gives 1.
            if (value < midpoint) lower else higher
        }
    }
}

fun BigDecimal?.formatAsCurrency(
    showSymbol: Boolean = true,
    allowNegative: Boolean = false,
    showCents: Boolean = true,
    useGrouping: Boolean = true
): String {
    val fractionDigits = if (showCents) 2 else 0
    // Null, and any negative amount unless allowNegative is set, render as "--".
    if (this == null) return "--"
    // Rounded to cents first, then the formatter rounds again to fractionDigits: with showCents
    // false, 1234.5 becomes 1234.50 and prints as $1,235.
    val rounded = setScale(2, RoundingMode.HALF_UP)
    if (!allowNegative && this < BigDecimal.ZERO) return "--"
    val locale = Locale.US
    val currencyFormat = NumberFormat.getCurrencyInstance(locale).apply {
        roundingMode = RoundingMode.HALF_UP
        minimumFractionDigits = fractionDigits
        maximumFractionDigits = fractionDigits
        minimumIntegerDigits = 1
        isGroupingUsed = useGrouping
    }
    // The symbol is read from the same formatter and locale, so the replacement below targets
    // exactly what format inserted.
    val symbol = currencyFormat.currency.getSymbol(locale)
    var formatted = currencyFormat.format(rounded)
    if (!showSymbol) {
        formatted = formatted.replace(symbol, String.EMPTY)
    }
    return formatted
}

/**
 * Divides by 100 because the default-locale percent format multiplies by 100: 25 prints as 25
 * percent, with that format's own fraction digits and rounding.
 */
fun Number.formatPercent(): String {
    val percent = this.toDouble()
    return NumberFormat.getPercentInstance().format((percent / 100))
}

/**
 * Computed on BigInteger from the Long values, so negative inputs give a non-negative result and
 * gcd(0, 0) is 0.
 */
fun gcd(x: Int, y: Int): Int = BigInteger.valueOf(x.toLong() )
        .gcd(BigInteger.valueOf(y.toLong())).toInt()

/**
 * The teens take "th" by their last two digits (112 gives 112th); otherwise the last digit picks
 * the suffix, so 22 gives 22nd and 103 gives 103rd.
 */
fun toOrdinal(value: Int) = value.toString() + when (value % 100) {
    11, 12, 13 -> "th"
    else -> arrayOf("th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th")[value % 10]
}

/**
 * Uses the system display density rather than a Context's: at density 2.0, 16 dp gives 32f.
 */
fun toPixels(dp: Int): Float = (dp * Resources.getSystem().displayMetrics.density)

/**
 * Goes through Number.toBigDecimal, which rounds to two places, so 1.004 reports false and 2.5
 * true; a null receiver leaves the chain null, which is not true, so it reports true.
 */
fun BigDecimal?.hasFraction(): Boolean =
    this?.toBigDecimal()?.remainder(BigDecimal.ONE)?.isEqualTo(BigDecimal.ZERO) != true

/**
 * Float division then truncation: 1 of 3 gives 33 and 2 of 3 gives 66; a zero total gives 0
 * instead of dividing.
 */
fun calculatePercentage(part: Int, total: Int): Int =
    if (total == 0) 0 else (part.toFloat() / total * 100).toInt()

// Amounts from 10,000 up are shortened to thousands ("K") or millions ("M")
fun String.abbreviateAmount(
    showSymbol: Boolean = true,
    showCents: Boolean = true,
    allowNegative: Boolean = false
): String {
    // Only digits and dots are parsed, so a minus sign is dropped; text that still fails, such as
    // "1.2.3", counts as zero and comes back unchanged.
    val amount = stripNonNumeric().toBigDecimalOrNull() ?: BigDecimal.ZERO
    if (amount < BigDecimal.valueOf(10000)) return this
    // divide with a rounding mode keeps the amount's own scale, so "12500" gives 12 thousands and
    // prints as $12.00K, while "12500.00" gives 12.50 and $12.50K.
    val millions = amount.divide(BigDecimal.valueOf(1000000), BigDecimal.ROUND_DOWN)
    val thousands = amount.divide(BigDecimal.valueOf(1000), BigDecimal.ROUND_DOWN)
    val abbreviated = when {
        // Millions take precedence once the amount reaches 1,000,000; ROUND_DOWN means 1,999,999
        // at scale 0 shows as 1 million.
        millions >= BigDecimal.ONE ->
            millions.formatAsCurrency(showSymbol, allowNegative, showCents) + "M"
        thousands >= BigDecimal.ONE ->
            thousands.formatAsCurrency(showSymbol, allowNegative, showCents) + "K"
        else -> this
    }
    return abbreviated.trim()
}

/**
 * Digit-only text is returned as is; anything else keeps only digits and dots.
 */
fun String.stripNonNumeric(): String =
    if (!TextUtils.isDigitsOnly(this)) Regex("[^\\d.]").replace(this, "") else this

/**
 * The parsing and formatting helpers above, gathered under the names their callers use.
 */
object DecimalParser {

    fun parse(value: String?): BigDecimal? = parseCurrency(value)

    fun parse(value: String?, defaultValue: Number): BigDecimal = parseCurrencyOrDefault(value, defaultValue)

    fun parseOrNull(value: String?): BigDecimal? = parseCurrency(value)

    fun parseDecimal(value: String?, defaultValue: Number): BigDecimal = parseCurrencyOrDefault(value, defaultValue)

    fun parseScaled(value: String?, defaultValue: Number): BigDecimal = parseCurrencyOrDefault(value, defaultValue)

    fun orZero(value: String?, defaultValue: Number): BigDecimal = parseCurrencyOrDefault(value, defaultValue)

    fun toDecimalOrDefault(value: String?, defaultValue: Number): BigDecimal = parseCurrencyOrDefault(value, defaultValue)

    fun toDecimal(value: Number): BigDecimal = value.toBigDecimal()

    fun fromInt(value: Int): BigDecimal = value.toBigDecimal()

    fun normalize(value: BigDecimal): BigDecimal = value.toBigDecimal()

    /**
     * Most parameters only feed the defaults after them: showDecimals flows through smallest,
     * includeFraction and scale into isWriteBetText, which alone decides cents, and
     * showDollarSign, defaulting to showSymbol, alone decides the symbol, so scale = 0 also drops
     * cents. Negative amounts print as "--" since allowNegative is not passed.
     */
    fun format(
        value: BigDecimal?,
        showSymbol: Boolean = true,
        showDecimals: Boolean = true,
        smallest: Boolean = showDecimals,
        includeFraction: Boolean = smallest,
        scale: Int = if (includeFraction) 2 else 0,
        abbreviate: Boolean = false,
        showDollarSign: Boolean = showSymbol,
        isWriteBetText: Boolean = scale > 0
    ): String {
        val formatted = value.formatAsCurrency(showSymbol = showDollarSign, showCents = isWriteBetText)
        // The abbreviation parses the formatted text back, so it sees the cents and symbol chosen
        // above.
        return if (abbreviate) formatted.abbreviateAmount(showDollarSign, isWriteBetText) else formatted
    }

    fun format(value: Int): String = value.toString()

    fun formatDecimal(value: BigDecimal?, showDecimals: Boolean = true): String =
        value.formatAsCurrency(showSymbol = false, showCents = showDecimals)

    fun formatCurrency(value: BigDecimal?): String = value.formatAsCurrency()

    /**
     * Relies on hasFraction, so a null value reports scale 2.
     */
    fun scaleOf(value: BigDecimal?): Int = if (value.hasFraction()) 2 else 0

    fun hasFraction(value: BigDecimal?): Boolean = value.hasFraction()

    /**
     * A null first value gives false; otherwise compareTo decides, as in isEqualTo.
     */
    fun isSameValue(value: BigDecimal?, other: BigDecimal?): Boolean = value?.isEqualTo(other) == true

    fun sameAmount(value: BigDecimal?, other: BigDecimal?): Boolean = value?.isEqualTo(other) == true

    fun percentOf(value: Int, total: Int): Int = calculatePercentage(value, total)

    fun digits(value: String): String = value.stripNonNumeric()

    fun dpToPx(dp: Int): Float = toPixels(dp)
}
