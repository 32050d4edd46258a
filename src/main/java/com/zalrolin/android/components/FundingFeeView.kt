/*
 * Shows a funding breakdown of amount, transaction fee and their sum, with labels chosen by
 * funding action and fund type. bind sets both labels and then the fee and the amount. Each setter
 * stores its value, formats it into its own view and calls updateTotal, so the total always
 * reflects the latest pair.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.format
import app.util.NavLazyUtils.lazyFindView
import app.util.normalize
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingActions
import java.math.BigDecimal

class FundingFeeView @JvmOverloads constructor(context: Context, attr: AttributeSet?, style: Int = 0) :
    ConstraintLayout(context, attr, style) {

    private val actionLabelView: TextView by lazyFindView(R.id.funding_action_amount_label)
    private val amountView: TextView by lazyFindView(R.id.funding_amount)
    private val feeLabelView: TextView by lazyFindView(R.id.funding_fees_label)
    private val transactionFeeView: TextView by lazyFindView(R.id.funding_fees)
    private val totalAmountView: TextView by lazyFindView(R.id.funding_total_amount)

    /**
     * Both values start at normalized zero, so a total can be shown after only one setter has run.
     */
    private var transactionFee: BigDecimal = BigDecimal.ZERO.normalize()
        private set
    private var amount: BigDecimal = BigDecimal.ZERO.normalize()

    init {
        inflate(context, R.layout.view_funding_fees, this)
    }

    private fun updateTotal() {
        // Example: an amount of 100.00 and a fee of 2.50 give a total of 102.50, formatted in
        // payment style.
        val total = amount.add(transactionFee)
        with (totalAmountView) {
            text = total.format(paymentStyle = true)
        }
    }

    fun bind(
        amount: BigDecimal,
        fee: BigDecimal,
        fundType: String,
        fundingAction: FundingActions
    ) {
        with (feeLabelView) {
            text = context.getString(R.string.funding_method_fee_label, fundType)
        }

        with (actionLabelView) {
            // Only WITHDRAW gets the withdraw label; any other action shows the deposit label.
            text = when (fundingAction) {
                FundingActions.WITHDRAW -> {
                    context.getString(R.string.funding_action_amount_withdraw_label)
                }
                else -> {
                    context.getString(R.string.funding_action_amount_deposit_label)
                }
            }
        }

        setTransactionFee(fee)
        setAmount(amount)
    }

    fun setTransactionFee(fee: BigDecimal?) {
        // A null fee falls back to zero, so the total then equals the amount.
        transactionFee = fee ?: BigDecimal.ZERO.normalize()
        with (transactionFeeView) {
            text = transactionFee.format(paymentStyle = true)
        }
        updateTotal()
    }

    fun setAmount(amount: BigDecimal) {
        this.amount = amount
        with (amountView) {
            text = amount.format(paymentStyle = true)
        }
        updateTotal()
    }

}
