/*
 * Shows a PayPal funding option with nothing to fill in. It reports no data, always passes
 * validation and ignores update listeners. Its only behavior is in setFormData, which switches the
 * header text and the linked-account line depending on whether an account number is present.
 */
package com.zalrolin.android.features.funding.fundingMethod.formViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.funding.FundingForm
import app.util.empty
import com.zalrolin.android.R
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodForm
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodFormUpdateListener

class PayPalFormView : ConstraintLayout, FundingMethodForm {
    override var showReplaceForm: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_funding_paypal_form, this)
    }

    override var hasTextInputs: Boolean = false



    override val formData: Map<String, String> get() {
        return emptyMap()
    }

    override fun isFormValid(): Boolean = true

    override fun setFormUpdateListener(listener: FundingMethodFormUpdateListener) {

    }

    override fun validateForm() {

    }

    /**
     * A null or blank accountNumber counts as no account. For example, null becomes "", hasAccount
     * is false, the generic header shows, and the account line is GONE so it takes no space.
     */
    override fun setFormData(data: FundingForm) {
        val accountNumber = data.accountNumber ?: String.empty
        val hasAccount = !accountNumber.isBlank()

        this.findViewById<TextView>(R.id.paypal_header).let { textView ->
            textView.text = if (hasAccount) {
                textView.resources.getString(R.string.funding_paypal_form_header_has_account)
            } else {
                textView.resources.getString(R.string.funding_paypal_form_header)
            }
        }

        this.findViewById<TextView>(R.id.paypal_account_info).let { textView ->
            textView.text = accountNumber
            textView.visibility = if (hasAccount) { View.VISIBLE } else { View.GONE }
        }
    }

    /**
     * Always empty, because this form has no account input.
     */
    fun getAccountFieldValue() = String.empty
}
