/*
 * Collects a bank routing number, account number and checking/savings choice, and sends each edit
 * to a registered FundingMethodFormUpdateListener along with the full current formData map. Text
 * and radio changes send updates right away. Field errors appear only when a field loses focus or
 * when validateForm runs. isFormValid gates submission: it needs exactly nine routing digits, four
 * to seventeen account digits and a chosen account type.
 */
package com.zalrolin.android.features.funding.fundingMethod.formViews

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.util.EditTextUtils.addTextListener
import app.util.constraintView
import app.util.empty
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalrolin.android.R
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodForm
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodFormUpdateListener
import android.widget.RadioButton

class EzMoneyFormView: ConstraintLayout, FundingMethodForm {
	override var showReplaceForm: Boolean = true
	
	constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		inflate(context, R.layout.view_funding_ezmoney_form, this)
		
		// Setup UI
		routingNumberLayout.setHelperText(context.getString(R.string.funding_ezmoney_routing_number_help, min_routing_number_length))
		accountNumberLayout.setHelperText(context.getString(R.string.funding_ezmoney_account_number_help, max_account_number_length))
		
		// Fires when either button changes. Both are watched, because the first choice changes only one of them.
		checkingToggle.setOnCheckedChangeListener { _, _ ->
			formUpdateListener?.onInputUpdated("accountType", formData, true)
		}
		savingsToggle.setOnCheckedChangeListener { _, _ ->
			formUpdateListener?.onInputUpdated("accountType", formData, true)
		}
		
		// Setup Listeners
		routingNumber.filters = arrayOf(InputFilter.LengthFilter(min_routing_number_length))
		routingNumber.addTextListener {
			formUpdateListener?.onInputUpdated(KEY_ROUTING_NUMBER, formData, true)
		}
		// This runs on both focus gain and loss. Gaining focus clears any error, and losing focus
		// checks the text.
		routingNumber.setOnFocusChangeListener { _, hasFocus ->
			validateRoutingNumber(hasFocus, routingNumber.text.toString())
		}
		
		// Caps entry at 17 characters, while the 4-character minimum is enforced only by
		// isValidAccountNumber.
		accountNumber.filters = arrayOf(InputFilter.LengthFilter(max_account_number_length))
		accountNumber.addTextListener {
			formUpdateListener?.onInputUpdated(KEY_ACCOUNT_NUMBER, formData, true)
		}
		accountNumber.setOnFocusChangeListener { _, hasFocus ->
			validateAccountNumber(hasFocus, accountNumber.text.toString())
		}
	}
	
	override var hasTextInputs: Boolean = true
	
	/**
	 * Stays null until setFormUpdateListener is called, so edits made before then are not
	 * reported.
	 */
	private var formUpdateListener: FundingMethodFormUpdateListener? = null
	private val routingNumberLayout: TextInputLayout by constraintView(R.id.ezmoney_routing_number_layout)
	private val routingNumber: TextInputEditText by constraintView(R.id.ezmoney_routing_number)
	private val accountNumberLayout: TextInputLayout by constraintView(R.id.ezmoney_account_number_layout)
	private val accountNumber: TextInputEditText by constraintView(R.id.ezmoney_account_number)
	private val checkingToggle: RadioButton by constraintView(R.id.ezmoney_checking)
	private val savingsToggle: RadioButton by constraintView(R.id.ezmoney_savings)
	
	/**
	 * Focus counts as valid, so no error shows while typing. For example, leaving the field
	 * holding "12345" shows the error, and returning to it removes it.
	 */
	private fun validateRoutingNumber(hasFocus: Boolean, input: String) {
		val isValid = hasFocus || input.isValidRoutingNumber()
		routingNumberLayout.isErrorEnabled = !isValid
		if (!isValid) {
			routingNumberLayout.error = context.getString(R.string.funding_ezmoney_routing_number_error, min_routing_number_length)
		}
	}
	
	private fun validateAccountNumber(hasFocus: Boolean, input: String) {
		val isValid = hasFocus || input.isValidAccountNumber()
		accountNumberLayout.isErrorEnabled = !isValid
		if (!isValid) {
			accountNumberLayout.error = context.getString(R.string.funding_ezmoney_account_number_error, min_account_number_length)
		}
	}
	
	fun getAccountFieldValue() = accountNumber.text?.toString() ?: String.empty
	
	/**
	 * Rebuilt from the views on every read. With neither radio button checked, the type still
	 * reads "savings", so only isFormValid shows whether a type was picked.
	 */
	override val formData: Map<String, String> get() {
		val accountType = if (checkingToggle.isChecked) "checking" else "savings"
		val data = mapOf(
			KEY_ROUTING_NUMBER to (routingNumber.text?.toString() ?: String.empty),
			KEY_ACCOUNT_NUMBER to (accountNumber.text?.toString() ?: String.empty),
			KEY_ACCOUNT_TYPE to accountType
		)
		
		return data
	}
	
	override fun isFormValid(): Boolean {
		// A hidden form never blocks submission.
		if (!isVisible) return true
		
		val routing = routingNumber.text.toString()
		val account = accountNumber.text.toString()
		val isRoutingNumberValid = routing.isValidRoutingNumber()
		val isAccountNumberValid = account.isValidAccountNumber()
		val isAccountTypeMade = checkingToggle.isChecked || savingsToggle.isChecked
		val isFormValid = isRoutingNumberValid && isAccountNumberValid && isAccountTypeMade
		
		return isFormValid
	}
	
	override fun setFormUpdateListener(listener: FundingMethodFormUpdateListener) {
		formUpdateListener = listener
	}
	
	/**
	 * Passes hasFocus false so that any invalid field shows its error now, even one the user never
	 * visited.
	 */
	override fun validateForm() {
		validateRoutingNumber(false, routingNumber.text.toString())
		validateAccountNumber(false, accountNumber.text.toString())
	}
	
	/**
	 * TextUtils.isDigitsOnly returns true for an empty string, so the length checks reject blank
	 * input. "" fails both, "1234" is a valid account number, and "12345678" fails routing with 8
	 * digits.
	 */
	private fun String.isValidAccountNumber() = TextUtils.isDigitsOnly(this) && length >= min_account_number_length
	private fun String.isValidRoutingNumber() = TextUtils.isDigitsOnly(this) && length == min_routing_number_length
}

/**
 * KEY_ACCOUNT_TYPE equals the literal "accountType" sent by the radio listeners.
 */
private const val KEY_ACCOUNT_NUMBER = "accountNumber"
private const val KEY_ACCOUNT_TYPE = "accountType"
private const val KEY_ROUTING_NUMBER = "routingNumber"

private const val min_routing_number_length = 9
private const val min_account_number_length = 4
private const val max_account_number_length = 17
