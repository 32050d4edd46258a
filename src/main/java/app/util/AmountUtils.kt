/*
 * Groups BigDecimal and String helpers into parsing, scaling, comparing, formatting and size
 * sections. Many are one-line forwards to parseCurrency, parseCurrencyOrDefault, formatAsCurrency,
 * hasFraction, isEqualTo, stripNonNumeric, toOrdinal or toPixels. Several names share one body, so
 * changing a target changes every alias at once. Money scaling rounds to two places half up. Only
 * a few helpers add logic of their own: a "+" prefix, dropping ".00", K/M abbreviation, and
 * keeping a minus sign.
 */
package app.util

import java.math.BigDecimal
import java.math.RoundingMode

/*
 * The amount helpers callers use under their own names: each one parses or formats through the
 * functions of DecimalParser.kt.
 */

// Parsing

fun String?.parse(): BigDecimal? = parseCurrency(this)

fun String?.parse(defaultValue: Number): BigDecimal = parseCurrencyOrDefault(this, defaultValue)

/**
 * Without this name, the function would clash on the JVM with the String?.parse() extension, which
 * compiles to the same static signature.
 */
@JvmName("parseValue")
fun parse(value: String?): BigDecimal? = parseCurrency(value)

fun parse(value: BigDecimal): BigDecimal = value.toBigDecimal()

fun String?.parseOrDefault(defaultValue: Number = 0): BigDecimal = parseCurrencyOrDefault(this, defaultValue)

fun String?.orZero(defaultValue: Number): BigDecimal = parseCurrencyOrDefault(this, defaultValue)

/**
 * The number is turned into text and parsed like typed input; a null number passes as null text.
 */
fun orDefault(value: Number?, defaultValue: Number): BigDecimal = parseCurrencyOrDefault(value?.toString(), defaultValue)

fun String?.toBigDecimalOrDefault(defaultValue: Number): BigDecimal = parseCurrencyOrDefault(this, defaultValue)

/**
 * Unlike parse(), this and parseBigDecimal do not go through parseCurrency.
 */
fun String?.toSafeBigDecimal(): BigDecimal? = toBigDecimalOrNull()

fun String?.parseBigDecimal(): BigDecimal? = toBigDecimalOrNull()

fun parseDecimal(value: String?): BigDecimal? = parseCurrency(value)

/** Text that does not parse gives the fallback number instead. */
fun String.parseDecimal(fallback: Number?): BigDecimal? = parseCurrency(this) ?: fallback?.toBigDecimal()

/** Parses and formats back, shortened to K/M when abbreviate is set; null when it does not parse. */
fun String.parseDecimal(abbreviate: Boolean, showCents: Boolean): String? =
    parseCurrency(this)?.formatAsCurrency(showCents = showCents)?.let {
        // Abbreviation works on the already formatted text, and showCents goes to both steps.
        if (abbreviate) it.abbreviateAmount(showCents = showCents) else it
    }

/** Text that does not parse keeps the given amount. */
fun parseAmount(text: String?, defaultValue: BigDecimal): BigDecimal = parseCurrency(text) ?: defaultValue

// Scaling

fun BigDecimal.normalize(): BigDecimal = toBigDecimal()

/**
 * Named for the same reason as parseValue: it would otherwise share a JVM signature with
 * BigDecimal.normalize().
 */
@JvmName("normalizeValue")
fun normalize(value: BigDecimal): BigDecimal = value.toBigDecimal()

fun BigDecimal.normalizeAmount(): BigDecimal = toBigDecimal()

fun normalizeDecimal(value: BigDecimal): BigDecimal = value.toBigDecimal()

/**
 * parseRoundUp, toMoneyScale and toParsable all round to two places half up: 2.345 gives 2.35,
 * 2.344 gives 2.34, and 5 gives 5.00.
 */
fun BigDecimal.parseRoundUp(): BigDecimal = setScale(2, RoundingMode.HALF_UP)

fun BigDecimal.toMoneyScale(): BigDecimal = setScale(2, RoundingMode.HALF_UP)

fun BigDecimal.toParsable(): BigDecimal = setScale(2, RoundingMode.HALF_UP)

/**
 * Removes trailing zeros from the scale: 5.00 gives 5, but 100 gives 1E+2 in its plain toString
 * form.
 */
fun BigDecimal.minimal(): BigDecimal = stripTrailingZeros()

fun Number.toDecimal(): BigDecimal = toBigDecimal()

fun Number.toCurrency(): BigDecimal = toBigDecimal()

// Comparing

fun BigDecimal?.hasCents(): Boolean = hasFraction()

fun hasDecimals(value: BigDecimal?): Boolean = value.hasFraction()

/**
 * Named to avoid a JVM signature clash with the top-level hasDecimals(value).
 */
@JvmName("hasDecimalsOf")
fun BigDecimal?.hasDecimals(): Boolean = hasFraction()

fun BigDecimal?.isAmountWholeNumber(): Boolean = !hasFraction()

fun BigDecimal.isAmountEqual(other: BigDecimal?): Boolean = isEqualTo(other)

fun BigDecimal.isSameAmount(other: BigDecimal?): Boolean = isEqualTo(other)

/**
 * Null is never zero. signum ignores scale, so 0.00 counts as zero.
 */
fun BigDecimal?.isZero(): Boolean = this != null && signum() == 0

/**
 * Null gives false. The comparison ignores scale, so 0.5 and -3 give true and 1.00 gives false.
 */
fun needsLeadingZero(value: BigDecimal?): Boolean = value != null && value < BigDecimal.ONE

// Formatting

fun BigDecimal?.format(
    withSymbol: Boolean = true,
    withDecimals: Boolean = true,
    paymentStyle: Boolean = false,
    showDecimals: Boolean = withDecimals,
    includeCurrency: Boolean = withSymbol,
    showZeroAsNoSign: Boolean = false
): String = formatAsCurrency(
    showSymbol = includeCurrency && !(showZeroAsNoSign && isZero()),
    allowNegative = paymentStyle,
    showCents = showDecimals
)

/**
 * Only the symbol and decimals flags are forwarded; paymentStyle and showZeroAsNoSign keep their
 * defaults.
 */
fun format(value: BigDecimal?, withSymbol: Boolean = true, withDecimals: Boolean = true): String =
    value.format(withSymbol, withDecimals)

fun BigDecimal?.formatAmount(
    showSymbol: Boolean = true,
    withCents: Boolean = true,
    trimZeros: Boolean = true,
    compact: Boolean = false,
    showCurrencyCode: Boolean = showSymbol,
    showDecimals: Boolean = withCents
): String {
    // showCurrencyCode defaults to showSymbol, and showDecimals to withCents.
    val formatted = formatAsCurrency(showSymbol = showCurrencyCode, showCents = showDecimals)
    // Only a trailing ".00" is removed: "$5.00" gives "$5", while "$5.50" stays as it is.
    val trimmed = if (trimZeros) formatted.trimCurrency(keepTrailingZeros = false) else formatted
    // Abbreviation is applied after trimming, to the trimmed text.
    return if (compact) trimmed.abbreviateAmount(showCurrencyCode, withCents) else trimmed
}

/** With showSign a positive amount is written "+$5.00"; negatives then show as such too. */
fun BigDecimal?.formatCurrency(
    showCents: Boolean = true,
    includeSign: Boolean = false,
    abbreviate: Boolean = false,
    showSign: Boolean = includeSign
): String {
    // showSign also allows the negative form, so one flag controls both signs.
    val formatted = formatAsCurrency(allowNegative = showSign, showCents = showCents)
    val shortened = if (abbreviate) formatted.abbreviateAmount(true, showCents, showSign) else formatted
    // Only a strictly positive amount gets the "+"; zero and null get none.
    return if (showSign && this != null && signum() > 0) "+$shortened" else shortened
}

fun formatCurrency(value: BigDecimal?): String = value.formatAsCurrency()

/**
 * hideZeroCents is on by default, so formatted text that ends in ".00" loses it unless the caller
 * turns it off.
 */
fun BigDecimal?.toCurrencyString(showCents: Boolean = true, hideZeroCents: Boolean = true): String {
    val formatted = formatAsCurrency(showCents = showCents)
    return if (hideZeroCents) formatted.trimCurrency(keepTrailingZeros = false) else formatted
}

fun BigDecimal?.toFormattedString(showCents: Boolean = true): String = formatAsCurrency(showCents = showCents)

fun BigDecimal?.toDisplayString(): String = formatAsCurrency()

/**
 * Unlike most helpers here, cents are off by default, because keepDecimals takes the default of
 * showCents, which is false.
 */
fun BigDecimal?.toAmountFormat(showCents: Boolean = false, keepDecimals: Boolean = showCents): String =
    formatAsCurrency(showCents = keepDecimals)

/** Without a leading zero a value under one shows as "$.50". */
fun BigDecimal?.formatDecimal(leadingZero: Boolean): String =
    formatAsCurrency().let { if (leadingZero) it else it.replace("$0.", "$.") }

/** Drops ".00" unless trailing zeros are kept: "$5.00" gives "$5". */
fun String.trimCurrency(keepTrailingZeros: Boolean = true): String =
    if (keepTrailingZeros) this else removeSuffix(".00")

/** Leaves digits and the decimal point, and a leading minus when keepSign is set. */
fun String.cleanNumber(keepSign: Boolean = true): String =
    if (keepSign && startsWith("-")) "-" + stripNonNumeric() else stripNonNumeric()

/**
 * cleanNumeric, sanitizeNumber, stripNonDigits, toNumericString and String.normalize all call
 * stripNonNumeric. Only cleanNumber keeps a leading minus.
 */
fun String.cleanNumeric(): String = stripNonNumeric()

fun String.sanitizeNumber(): String = stripNonNumeric()

fun String.stripNonDigits(): String = stripNonNumeric()

fun String.toNumericString(): String = stripNonNumeric()

fun String.normalize(): String = stripNonNumeric()

// Positions and sizes

fun Int.toDisplayString(): String = toOrdinal(this)

/**
 * Same as Int.toDisplayString; both go through toOrdinal.
 */
fun Int.toPositionString(): String = toOrdinal(this)

fun Int.dpToPx(): Float = toPixels(this)

/**
 * Shares its name with Compose's Int.dp, which returns Dp; this one returns Float through
 * toPixels, like dpToPx. Which one a file gets depends on its imports.
 */
val Int.dp: Float get() = toPixels(this)
