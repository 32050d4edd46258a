package app.screens

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/**
 * Formats a string of digits, read in minor units, as a currency amount: "1234" with 2 decimal
 * digits and Locale.US gives "$12.34". A locale without a country falls back to defaultLocale.
 */
object StringResources {

    fun format(value: String, locale: Locale, defaultLocale: Locale, decimalDigits: Int): String {
        val amount = BigDecimal.valueOf(value.toLongOrNull() ?: throw IllegalArgumentException(value), decimalDigits)
        val formatLocale = if (locale.country.isEmpty()) defaultLocale else locale
        val format = NumberFormat.getCurrencyInstance(formatLocale)
        format.minimumFractionDigits = decimalDigits
        format.maximumFractionDigits = decimalDigits
        return format.format(amount)
    }
}
