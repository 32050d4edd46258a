/*
 * Wraps a currency amount field with minimum and maximum labels and an optional warning line, and
 * reads the bounds, suggested amount and warning text from styled attributes when it is built.
 * Each edit of the amount passes the new value to the listener and then runs the bound check. That
 * check sets the activated state of the min and max labels, reports violations through
 * onMinMaxError and refreshes the warning. setMinMax and setFundingInputListener run the same
 * check, so the labels and the listener reflect the current amount straight away. isValidAmount
 * holds the rule for an acceptable amount.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.util.EditTextUtils.addTextListener
import app.util.empty
import app.util.format
import app.util.NavLazyUtils.lazyFindView
import app.util.normalize
import app.util.parse
import app.util.ViewUtils.showKeyboard
import com.zalrolin.android.R
import java.math.BigDecimal

class FundingInputView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrSet: AttributeSet) : this(context, attrSet, R.attr.CdiFundingInputStyle)

    interface FundingInputListener {

        fun onAmountChanged(amount: BigDecimal)
        // Called on each failed check. showMin and showMax tell which bound the amount crosses,
        // and backwards tells that the maximum is below the minimum.
        fun onMinMaxError(amount: BigDecimal, showMin: Boolean, showMax: Boolean, backwards: Boolean)
    }

    val minView: TextView       by lazyFindView(R.id.funding_method_amount_min)
    val amountView: CurrencyEditText  by lazyFindView(R.id.funding_method_amount)
    val maxView: TextView       by lazyFindView(R.id.funding_method_amount_max)
    val warningView: TextView   by lazyFindView(R.id.funding_amount_warning)

    private var listener: FundingInputListener? = null

    private var minAmount = BigDecimal.ZERO.normalize()
    private var maxAmount = BigDecimal.ZERO.normalize()
    /**
     * The warning shows for amounts below this value, but only when it is positive and warning
     * text is set.
     */
    var suggestedAmount = BigDecimal.ZERO.normalize()

    private var showWarning: Boolean
        get() = warningView.visibility == View.VISIBLE
        set(value) {
            // GONE rather than INVISIBLE, so a hidden warning takes no layout space.
            warningView.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * When false, isValidAmount accepts any positive amount whatever the bounds.
     */
    var validateMinMax = true

    val currencyValue: BigDecimal get() = amountView.currencyValue

    var imeOptions: Int
        get() = amountView.imeOptions
        set(value) {
            amountView.imeOptions = value
        }

    var showMinMax: Boolean
        get() = minView.visibility == View.VISIBLE
        set(value) {
            minView.isVisible = value
            maxView.isVisible = value
        }

    init {
        inflate(context, R.layout.view_funding_input, this)

        var minDefault = "0"
        var maxDefault = "0"
        var suggestedDefault = "0"
        var warningText = String.empty
        context.obtainStyledAttributes(
            attrs, R.styleable.FundingInputView, defStyleAttr,
            R.style.Component_FundingInputView
        ).apply {
            suggestedDefault = getString(R.styleable.FundingInputView_fundingAmount) ?: suggestedDefault
            maxDefault = getString(R.styleable.FundingInputView_maxAmount) ?: maxDefault
            minDefault = getString(R.styleable.FundingInputView_minAmount) ?: minDefault
            showMinMax = getBoolean(R.styleable.FundingInputView_showMinMax, true)
            warningText = getString(R.styleable.FundingInputView_warningText) ?: String.empty

        }.recycle()

        amountView.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) amountView.showKeyboard()
        }

        amountView.addTextListener {
            listener?.onAmountChanged(amountView.currencyValue)
            checkMinMax(amountView.currencyValue)
        }

        // The bounds are applied before the amount, so checks use the configured range rather than
        // the zero defaults. parse is given 0 as its default.
        setMinMax(minDefault.parse(0), maxDefault.parse(0))
        setAmount(suggestedDefault.parse(0))
        suggestedAmount = suggestedDefault.parse(0)
        setWarningText(warningText)
    }

    fun setMinMax(min: BigDecimal?, max: BigDecimal?) {

        // A null bound keeps its current value and label, so either bound can be updated alone.
        min?.let {
            minAmount = it
            minView.text = context.getString(R.string.funding_amount_min, it.format(showDecimals = false))
        }

        max?.let {
            maxAmount = it
            maxView.text = context.getString(R.string.funding_amount_max, it.format(showDecimals = false))
        }

        if(min != null || max != null) {
            checkMinMax(amountView.currencyValue)
        }
    }

    fun setAmount(value: BigDecimal) {
        amountView.setValue(value)
    }

    fun setFundingInputListener(listener: FundingInputListener) {
        this.listener = listener
        // Checking here lets a newly attached listener get an error for an amount that is already
        // out of range.
        checkMinMax(amountView.currencyValue)
    }

    private fun checkMinMax(amount: BigDecimal) {
        // With both bounds zero or negative the range counts as unset. No label changes, no error
        // is reported and the warning is not updated.
        if(minAmount <= BigDecimal.ZERO && maxAmount <= BigDecimal.ZERO) {
            return
        }

        if(isValidAmount(amount)) {
            minView.isActivated = false
            maxView.isActivated = false
        } else {
            val showMin = amount < minAmount
            val showMax = amount > maxAmount
            // Example: min 50 and max 20 make backwards true, so both labels are activated
            // whatever the amount, and the field stops taking focus.
            val backwards = maxAmount < minAmount

            minView.isActivated = showMin || backwards
            maxView.isActivated = showMax || backwards

            if (backwards) {
                amountView.isFocusable = false
            }

            listener?.onMinMaxError(amount, showMin, showMax, backwards)
        }

        updateWarning(amount)
    }

    fun setWarningText(value: String) {
        warningView.text = value
    }

    private fun updateWarning(amount: BigDecimal) {
        // Example: with a suggested amount of 100 and warning text set, an amount of 40 shows the
        // warning and an amount of 100 hides it.
        val showWarning = if (!warningView.text.isNullOrBlank()) {
            (suggestedAmount > BigDecimal.ZERO.normalize() && amount < suggestedAmount)
        } else false
        this.showWarning = showWarning
    }

    fun isValidAmount(amount: BigDecimal): Boolean {
        var isValid = false
        if (amount > BigDecimal.ZERO) {
            if (validateMinMax) {
                // A non-positive or inverted maximum rejects every amount. Example: min 10 and max
                // 500 accept 10 and 500 but reject 5 and 501. Zero is rejected before any bound is
                // checked.
                if (maxAmount <= BigDecimal.ZERO || maxAmount < minAmount) {
                    isValid = false
                } else {
                    isValid = amount <= maxAmount && amount >= minAmount
                }
            } else {
                isValid = true
            }
        }
        return isValid
    }
}
