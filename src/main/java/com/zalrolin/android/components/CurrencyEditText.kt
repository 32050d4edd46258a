/*
 * Keeps a money amount as a Long count of minor units with two decimal digits in the US locale. It
 * asks for a numeric keyboard and hands text changes to a CurrencyTextWatcher bound to this view
 * at construction.
 */
package com.zalrolin.android.components

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.screens.CurrencyTextWatcher
import java.math.BigDecimal
import java.util.Locale

/**
 * Amount field: the digits typed form rawValue in minor units, shown formatted as currency
 * (with 2 decimal digits, 1234 shows as "$12.34").
 */
class CurrencyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var rawValue: Long = 0

    val locale: Locale = Locale.US

    val defaultLocale: Locale = Locale.US

    val decimalDigits: Int = 2

    private val allowNegativeValues = false

    /**
     * rawValue is taken as unscaled, so 505 reads as 5.05.
     */
    val currencyValue: BigDecimal get() = BigDecimal.valueOf(rawValue, decimalDigits)

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        addTextChangedListener(CurrencyTextWatcher(this))
    }

    fun getAllowNegativeValues(): Boolean = allowNegativeValues

    fun setValue(value: BigDecimal) {
        // Rounds to two places HALF_UP and writes only the unscaled digits: 3.456 becomes 3.46 and
        // the field text "346", which the watcher then receives like typed input.
        setText(value.setScale(decimalDigits, java.math.RoundingMode.HALF_UP).unscaledValue().toString())
    }
}
