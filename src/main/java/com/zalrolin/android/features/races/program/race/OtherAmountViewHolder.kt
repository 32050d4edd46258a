/*
 * Runs the custom bet amount row: tapping its label swaps it for a currency-prefixed text input,
 * which swaps back when it loses focus. bind stores the current min and max limits and resets the
 * row to the label. setOnClickListener wires the keyboard Done action, which reformats the typed
 * amount, checks it against the limits with Wager.checkBetAmount and reports it only when it
 * passes. A failed check shows its message on the input layout, and the next text change clears
 * it.
 */
package com.zalrolin.android.features.races.program.race

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bet.Wager
import app.bet.Wager.Companion.ValidationResult
import app.util.CurrencyFormatter
import app.util.DecimalParser
import app.util.EditTextUtils
import app.util.EditTextUtils.setPrefixFilter
import app.util.EditTextUtils.setTextToEnd
import app.util.NavLazyUtils.lazyFindView
import app.util.ViewUtils
import app.util.ViewUtils.hideKeyboard
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalrolin.android.R
import ui.list.ItemViewHolder
import java.math.BigDecimal

class OtherAmountViewHolder(
    private val view: View,
    private val recyclerView: RecyclerView?
) : ItemViewHolder(view, R.id.otherAmountLabel) {

    private val otherAmountLabel: TextView by view.lazyFindView(R.id.otherAmountLabel)
    private val amountInput: TextInputEditText by view.lazyFindView(R.id.otherAmount)
    private val amountInputLayout: TextInputLayout by view.lazyFindView(R.id.otherAmountInputLayout)

    private val currencySymbol = CurrencyFormatter.getCurrencySymbol(itemView.context)

    private var minBetAmount: BigDecimal? = null
    private var maxBetAmount: BigDecimal? = null

    init {
        // The currency symbol is set as the input's prefix filter and as its initial text.
        amountInput.setPrefixFilter(currencySymbol)
        amountInput.setTextToEnd(currencySymbol)
        // Losing focus hides the keyboard and the input and shows the label again, so the row
        // collapses whenever the user moves elsewhere.
        amountInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                ViewUtils.showKeyboard(amountInput)
            } else {
                amountInput.hideKeyboard()
                toggleOtherAmountInputVisibility(false)
            }
        }
    }

    /**
     * Read from the field on every access, so after setAmount each later read sees the reformatted
     * text.
     */
    private val currentAmount: BigDecimal
        get() = DecimalParser.parseScaled(amountInput.text.toString(), 0)

    private fun setAmount(amount: BigDecimal) {
        amountInput.setTextToEnd(
            DecimalParser.format(
                amount,
                scale = DecimalParser.scaleOf(amount)
            )
        )
    }

    /**
     * Label and input are always in opposite states; showing the input also requests focus, which
     * makes the focus listener open the keyboard.
     */
    private fun toggleOtherAmountInputVisibility(amountEditable: Boolean) {
        otherAmountLabel.visibility = if (amountEditable) View.GONE else View.VISIBLE
        amountInputLayout.visibility = if (amountEditable) View.VISIBLE else View.GONE
        amountInput.visibility = if (amountEditable) View.VISIBLE else View.GONE
        if (amountEditable) {
            amountInput.requestFocus()
        }
    }

    /**
     * Maps the check result to a message: below the minimum includes the formatted minimum, above
     * the maximum has no value, and invalid (the multiplier message) gets the raw minimum. Any
     * other result counts as valid, clears the layout error and returns true.
     */
    private fun validate(amount: BigDecimal): Boolean {
        val result = Wager.checkBetAmount(amount, minBetAmount, maxBetAmount)
        val error = when (result) {
            ValidationResult.BELOW_MIN -> itemView.resources.getString(
                R.string.other_amount_error_below_min,
                DecimalParser.format(minBetAmount)
            )
            ValidationResult.ABOVE_MAX -> itemView.resources.getString(R.string.other_amount_error_exceed_max)
            ValidationResult.INVALID -> itemView.resources.getString(
                R.string.other_amount_error_multiplier,
                minBetAmount
            )
            else -> null
        }
        val amountValid = error.isNullOrBlank()
        amountInputLayout.error = when {
            amountValid -> null
            else -> error
        }
        return amountValid
    }

    fun bind(minBetAmount: BigDecimal?, maxBetAmount: BigDecimal?) {
        this.minBetAmount = minBetAmount
        this.maxBetAmount = maxBetAmount
        toggleOtherAmountInputVisibility(false) // always reset the state on bind
        // Scrolls to this row before opening the input so it stays in view; adapterPosition is
        // read at tap time, not at bind time.
        otherAmountLabel.setOnClickListener {
            recyclerView?.scrollToPosition(adapterPosition)
            toggleOtherAmountInputVisibility(true)
        }
        // Any edit clears an error being shown, so the message stays only until the user changes
        // the text.
        EditTextUtils.addTextListener(amountInput) {
            if (amountInputLayout.error != null) {
                amountInputLayout.error = null
            }
        }
    }

    override fun setOnClickListener(onClickListener: ((item: Any, name: String) -> Unit)?) {
        // Only IME_ACTION_DONE is handled; returning false for other actions or for a rejected
        // amount leaves the event to the default handling.
        amountInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    // The amount is written back in formatted form before validation, so the user
                    // sees the reformatted value even when it is rejected.
                    currentAmount.let { amount ->
                        setAmount(amount)
                        when {
                            validate(amount) -> {
                                // The listener receives the amount as the item and its text in the
                                // same format BetAmountsListAdapter.getItemText uses for list
                                // amounts.
                                onClickListener?.invoke(
                                    currentAmount,
                                    DecimalParser.format(currentAmount, scale = DecimalParser.scaleOf(currentAmount))
                                )
                                return@setOnEditorActionListener true
                            }
                            else -> return@setOnEditorActionListener false
                        }
                    }
                }
                else -> false
            }
        }
    }
}
