/*
 * A ConstraintLayout form for credit card funding that either collects a new card (number, expiry,
 * CVV and an optional billing address) or asks only for the CVV of a card already on file.
 * showReplaceForm picks the section through updateFormView, and formData and isFormValid then both
 * read from that section. Each text change sends the whole current formData to the listener. Each
 * loss of focus runs a validate method that shows an error only once the field is left. cardType
 * comes from setFormData or is detected again from the typed number, and it drives the number and
 * CVV checks.
 */
package com.zalrolin.android.features.funding.fundingMethod.formViews

import android.content.Context
import android.graphics.PorterDuff
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.converters.DateConverter
import app.util.EditTextUtils.addTextListener
import app.util.EditTextUtils.applyMask
import app.util.capitalize
import app.util.empty
import app.util.NavLazyUtils.lazyFindView
import app.util.toStringOrNull
import app.funding.CreditCardFunding
import app.funding.FundingForm
import app.inputfilters.FormatSeparatorFilter
import app.inputfilters.LetterOnlyFilter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.CardTypes
import com.zalrolin.android.features.funding.fundingMethod.CvvBottomSheetDialogFragment
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodForm
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodFormUpdateListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CreditCardFormView : ConstraintLayout, FundingMethodForm {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Used by both constructors: it builds the view tree, attaches filters and listeners to every
     * input, then syncs visibility once.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The layout must be inflated into this view before any field below is touched, because
        // every view field refers to an id inside it.
        View.inflate(context, R.layout.view_funding_creditcard_form, this)

        // The 19-character cap matches the maximum shown in the help text when no card type is
        // recognised.
        newCardNumber.filters = arrayOf(InputFilter.LengthFilter(19))
        addTextListener(newCardNumber) { onNewCardNumberTextChanged(it) }
        // The focus listener runs on both gain and loss; validateCardNumber hides the error while
        // focused and shows it on leaving.
        newCardNumber.setOnFocusChangeListener { _, hasFocus -> validateCardNumber(hasFocus, newCardNumber.text.toString()) }

        // The mask and the 5-character cap keep the text in MM/yy form, which getNewCardFormData
        // splits into month and year and isValidExpireDate parses.
        applyMask(newCardExpireDate, "##/##")
        newCardExpireDate.filters = arrayOf(InputFilter.LengthFilter(5), FormatSeparatorFilter())
        // The listener always gets the full formData map, whatever key is passed. While no
        // listener is set, the safe call skips evaluating formData at all.
        addTextListener(newCardExpireDate) { formUpdateListener?.onInputUpdated("ccYear", formData, true) }
        newCardExpireDate.setOnFocusChangeListener { _, hasFocus -> validateExpireDate(hasFocus, newCardExpireDate.text.toString()) }

        // Both CVV fields open the same explanatory dialog from their end icon.
        existingCardCvvLayout.setEndIconOnClickListener { showCvvDialog() }
        newCardCvvLayout.setEndIconOnClickListener { showCvvDialog() }

        newCardCvv.filters = arrayOf(InputFilter.LengthFilter(4))
        addTextListener(newCardCvv) { formUpdateListener?.onInputUpdated("cvv2", formData, true) }
        newCardCvv.setOnFocusChangeListener { _, hasFocus -> validateCvv(hasFocus, newCardCvv.text.toString(), newCardCvvLayout) }

        existingCardCvv.filters = arrayOf(InputFilter.LengthFilter(4))
        addTextListener(existingCardCvv) { formUpdateListener?.onInputUpdated("cvv", formData, true) }
        existingCardCvv.setOnFocusChangeListener { _, hasFocus -> validateCvv(hasFocus, existingCardCvv.text.toString(), existingCardCvvLayout) }

        // Checking "same address" by default keeps the billing group hidden and makes the form
        // report billAddressDiff as "false" until the user changes it.
        billingSameYes.isChecked = true
        // Fires on any radio change. It reports the new billAddressDiff value first and then shows
        // or hides the billing fields to match.
        billingAddressToggle.setOnCheckedChangeListener { _, _ ->
            formUpdateListener?.onInputUpdated("billAddressDiff", formData, true)
            updateFormView()
        }
        addTextListener(billingAddress) { formUpdateListener?.onInputUpdated("cvv2", formData, true) }
        billingAddress.setOnFocusChangeListener { _, hasFocus -> validateAddress(hasFocus, billingAddress.text.toString()) }
        addTextListener(billingCity) { formUpdateListener?.onInputUpdated("cvv2", formData, true) }
        billingCity.setOnFocusChangeListener { _, hasFocus -> validateCity(hasFocus, billingCity.text.toString()) }
        billingState.filters = arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(2), LetterOnlyFilter())
        addTextListener(billingState) { formUpdateListener?.onInputUpdated("cvv2", formData, true) }
        billingState.setOnFocusChangeListener { _, hasFocus -> validateState(hasFocus, billingState.text.toString()) }
        billingZip.filters = arrayOf(InputFilter.LengthFilter(5))
        addTextListener(billingZip) { formUpdateListener?.onInputUpdated("cvv2", formData, true) }
        billingZip.setOnFocusChangeListener { _, hasFocus -> validateZip(hasFocus, billingZip.text.toString()) }

        // The setter of showReplaceForm does not run for its initial value, so visibility is
        // synced here explicitly.
        updateFormView()
    }

    private val newCardGroup by lazyFindView<Group>(R.id.funding_cc_new_card)
    private val billingGroup by lazyFindView<Group>(R.id.cc_billing_address_group)
    private val newCardNumber by lazyFindView<TextInputEditText>(R.id.cc_number)
    private val newCardExpireDateLayout by lazyFindView<TextInputLayout>(R.id.cc_new_card_expire_date_layout)
    private val newCardExpireDate by lazyFindView<TextInputEditText>(R.id.cc_new_card_expire_date)
    private val newCardCvvLayout by lazyFindView<TextInputLayout>(R.id.cc_cvv_layout)
    private val newCardCvv by lazyFindView<TextInputEditText>(R.id.cc_new_card_cvv)
    private val billingAddressToggle by lazyFindView<RadioGroup>(R.id.cc_billing_address_toggle)
    private val billingSameYes by lazyFindView<RadioButton>(R.id.cc_billing_same_yes)

    private val newCardNumberLayout by lazyFindView<TextInputLayout>(R.id.cc_number_layout)
    private val existingCardCvvLayout by lazyFindView<TextInputLayout>(R.id.cc_cvv_existing_layout)
    private val existingCardCvv by lazyFindView<TextInputEditText>(R.id.cc_existing_card_cvv)

    // Billing address
    private val billingAddressLayout by lazyFindView<TextInputLayout>(R.id.cc_billing_address_layout)
    private val billingAddress by lazyFindView<TextInputEditText>(R.id.cc_billing_address)
    private val billingCityLayout by lazyFindView<TextInputLayout>(R.id.cc_billing_city_layout)
    private val billingCity by lazyFindView<TextInputEditText>(R.id.cc_billing_city)
    private val billingStateLayout by lazyFindView<TextInputLayout>(R.id.cc_billing_state_layout)
    private val billingState by lazyFindView<TextInputEditText>(R.id.cc_billing_state)
    private val billingZipLayout by lazyFindView<TextInputLayout>(R.id.cc_billing_zip_layout)
    private val billingZip by lazyFindView<TextInputEditText>(R.id.cc_billing_zip)

    /**
     * Chooses the map by the visibility of the new-card group. updateFormView sets that visibility
     * from showReplaceForm, so this agrees with the section that isFormValid checks.
     */
    override val formData: Map<String, String>
        get() = if (newCardGroup.visibility == View.VISIBLE) {
            getNewCardFormData()
        } else {
            getTokenFormData()
        }

    override var hasTextInputs = true
    /**
     * Stays null while the card type is unknown, either because no number has matched a type or
     * because setFormData has not supplied one. Null is passed on to the CVV and length checks.
     */
    private var cardType: CardTypes? = null

    /**
     * Every assignment re-runs updateFormView, so switching between new and existing card takes
     * effect at once.
     */
    override var showReplaceForm: Boolean = false
        set(value) {
            field = value
            updateFormView()
        }

    private var formUpdateListener: FundingMethodFormUpdateListener? = null

    /**
     * Empty fields become empty strings rather than missing keys. With partial expiry text such as
     * "03", both ccMonth and ccYear read "03", because take(2) and takeLast(2) overlap.
     */
    private fun getNewCardFormData(): Map<String, String> {
        val result = mutableMapOf(
                "cardNumber" to (newCardNumber.text.toStringOrNull() ?: String.empty()),
                "ccMonth" to (newCardExpireDate.text.toStringOrNull()?.take(2) ?: String.empty()),
                "ccYear" to (newCardExpireDate.text.toStringOrNull()?.takeLast(2) ?: String.empty()),
                "cvv2" to (newCardCvv.text.toStringOrNull() ?: String.empty())
        )

        // The address, city, state and zipCode keys are added only when a different billing
        // address is chosen. Otherwise the map holds just the flag.
        if (billingSameYes.isChecked) {
            result["billAddressDiff"] = "false"
        } else {
            result.apply {
                put("billAddressDiff", "true")
                put("address", billingAddress.text.toStringOrNull() ?: String.empty())
                put("city", billingCity.text.toStringOrNull() ?: String.empty())
                put("state", (billingState.text.toStringOrNull() ?: String.empty()).uppercase())
                put("zipCode", billingZip.text.toStringOrNull() ?: String.empty())
            }
        }

        return result
    }

    private fun getTokenFormData(): Map<String, String> {
        return mapOf("cvv" to (existingCardCvv.text.toStringOrNull() ?: String.empty()))
    }

    override fun isFormValid(): Boolean {
        // Only the section that is showing is validated, so hidden new-card fields never block an
        // existing-card submission.
        return if (showReplaceForm) isNewCardFormValid() else isExistingCardFormValid()
    }

    private fun isExistingCardFormValid(): Boolean {
        return CreditCardFunding.isValidCvv(existingCardCvv.text.toString(), cardType)
    }

    private fun isNewCardFormValid(): Boolean {
        // The error message in the pair is only used by validateCardNumber, so it is dropped here.
        val (isValidCardNumber, _) = isValidCardNumber(newCardNumber.text.toString(), cardType)
        return isValidExpireDate(newCardExpireDate.text.toString()) &&
                CreditCardFunding.isValidCvv(newCardCvv.text.toString(), cardType) &&
                isValidCardNumber &&
                isValidBillingAddress()
    }

    private fun isValidAddress(address: String): Boolean {
        return address.isNotBlank()
    }

    private fun isValidBillingAddress(): Boolean {
        // && binds tighter than ||, so choosing "same address" passes without looking at any
        // billing field. Otherwise all four fields must pass.
        return billingAddressToggle.checkedRadioButtonId == R.id.cc_billing_same_yes ||
                isValidAddress(billingAddress.text.toString()) &&
                isValidCity(billingCity.text.toString()) &&
                isValidState(billingState.text.toString()) &&
                isValidZip(billingZip.text.toString())
    }

    private fun isValidCardNumber(number: String, cardType: CardTypes?): Pair<Boolean, String?> {
        return CreditCardFunding.validateLength(number, cardType, context)
    }

    private fun isValidCity(city: String): Boolean {
        return city.isNotBlank()
    }

    private fun isValidExpireDate(expireDate: String): Boolean {
        // The month is range-checked first because SimpleDateFormat is lenient by default and
        // would roll a month of 13 into the next year instead of failing.
        val month = expireDate.take(2).toIntOrNull() ?: return false
        if (month !in 1..12) {
            return false
        }

        // Parsing MM/yy gives midnight on the first day of that month. The two-digit year is
        // placed within the window SimpleDateFormat uses around the current time.
        val fmt = SimpleDateFormat("MM/yy", Locale.US)
        val parsedDate = try {
            fmt.parse(expireDate)
        } catch (e: ParseException) {
            return false
        }

        // The card stays valid through its whole expiry month, as long as that month's start is
        // not before DateConverter.startOfMonth of now.
        return parsedDate >= DateConverter.startOfMonth(Date())
    }

    private fun isValidState(state: String): Boolean {
        // "TX" passes, while "T" and blank input fail. The field's own filters already cap the
        // text at two capitals.
        return state.isNotBlank() && state.length == 2
    }

    private fun isValidZip(zip: String): Boolean {
        // TextUtils.isDigitsOnly returns true for an empty string, so the length check is what
        // rejects an empty zip.
        return TextUtils.isDigitsOnly(zip) && zip.length == 5
    }

    /**
     * The previous type is saved before detection so that a change of card type can be noticed
     * afterwards.
     */
    private fun onNewCardNumberTextChanged(cardNumber: String) {
        val originalType = cardType
        // The listener is told before cardType is updated. This does not matter to formData, which
        // does not include the type.
        formUpdateListener?.onInputUpdated("cardNumber", formData, true)

        cardType = CreditCardFunding.detectCardType(cardNumber)

        val typeHasChanged = originalType != cardType

        // Three cases: blank input clears both hint and logo, an unrecognised number shows the
        // generic 19-digit hint, and a recognised type shows its logo and its length range.
        if (cardNumber.isBlank()) {
            newCardNumberLayout.helperText = null
            newCardNumberLayout.endIconDrawable = null
        } else if (cardType == null) {
            newCardNumberLayout.endIconDrawable = null
            newCardNumberLayout.helperText =
                    context.getString(R.string.funding_cc_account_number_help, 19)
        } else {
            cardType?.also {
                newCardNumberLayout.endIconDrawable = AppCompatResources.getDrawable(context, it.logo)
                // Keep the logo's own colours instead of applying the layout's icon tint
                newCardNumberLayout.endIconDrawable?.setTintMode(PorterDuff.Mode.DST)

                newCardNumberLayout.helperText =
                        context.getString(R.string.funding_cc_card_type_help, it.minLength, it.maxLength)

                // The card type changed, so the expected CVV length may have changed too
                val existingCvvInput = newCardCvv.text.toStringOrNull()
                // CVV text that was typed earlier is checked again only when the type has actually
                // changed. Passing the field's focus state avoids flagging it while the user is
                // still editing it.
                if (!existingCvvInput.isNullOrBlank() && typeHasChanged) {
                    validateCvv(newCardCvv.hasFocus(), newCardCvv.text.toString(), newCardCvvLayout)
                }
            }
        }
    }

    private fun showCvvDialog() {
        // The dialog is only created here. The listener decides how to show it, so nothing appears
        // while no listener is set.
        CvvBottomSheetDialogFragment
                .create(CreditCardFunding.isAmexEnabled(), context.getString(R.string.cvv_dialog_title))
                .also { dialog -> formUpdateListener?.onShowDialog(dialog) }
    }

    override fun setFormData(data: FundingForm) {
        // Only the card type is taken from the data. The argument must be a CreditCardFunding, or
        // the cast throws.
        cardType = (data as CreditCardFunding).cardType
    }

    override fun setFormUpdateListener(listener: FundingMethodFormUpdateListener) {
        formUpdateListener = listener
    }

    /**
     * Called from the constructor, the showReplaceForm setter and the billing toggle. The billing
     * group's visibility depends only on the radio, even while the new-card group is hidden.
     */
    fun updateFormView() {
        newCardGroup.visibility = if (showReplaceForm) View.VISIBLE else View.GONE
        billingGroup.visibility = if (billingSameYes.isChecked) View.GONE else View.VISIBLE
        existingCardCvvLayout.visibility = if (showReplaceForm) View.GONE else View.VISIBLE
    }

    override fun validateForm() {}

    private fun validateAddress(hasFocus: Boolean, address: String) {
        // Every validate method uses the same pattern: while the field has focus the error is
        // cleared, and it is shown only when focus leaves with invalid text.
        val isValid = hasFocus || isValidAddress(address)
        billingAddressLayout.isErrorEnabled = !isValid
        if (!isValid) {
            val lowercaseAddress = context.getString(R.string.address).lowercase()
            billingAddressLayout.error = context.getString(R.string.funding_required_field, lowercaseAddress.capitalize())
        }
    }

    private fun validateCardNumber(hasFocus: Boolean, cardNumber: String) {
        // Uses the message that CreditCardFunding.validateLength returns as the error text, so its
        // wording depends on the current cardType.
        val (isValid, errorMessage) = isValidCardNumber(cardNumber, cardType)
        val isValidOrHasFocus = hasFocus || isValid
        newCardNumberLayout.isErrorEnabled = !isValidOrHasFocus
        if (!isValidOrHasFocus) {
            newCardNumberLayout.error = errorMessage
        }
    }

    private fun validateCity(hasFocus: Boolean, city: String) {
        // The city is checked with the same non-blank rule as the address.
        val isValid = hasFocus || isValidAddress(city)
        billingCityLayout.isErrorEnabled = !isValid
        if (!isValid) {
            val lowercaseCity = context.getString(R.string.city).lowercase()
            billingCityLayout.error = context.getString(R.string.funding_required_field, lowercaseCity.capitalize())
        }
    }

    private fun validateCvv(hasFocus: Boolean, cvv: String, layout: TextInputLayout) {
        // The CVV rule depends on cardType, so one method serves both CVV fields by taking the
        // layout that shows the error.
        val isValidOrHasFocus = hasFocus || CreditCardFunding.isValidCvv(cvv, cardType)
        layout.isErrorEnabled = !isValidOrHasFocus
        if (!isValidOrHasFocus) {
            layout.error = context.getString(R.string.cc_security_code_error)
        }
    }

    private fun validateExpireDate(hasFocus: Boolean, expireDate: String) {
        val isValid = hasFocus || isValidExpireDate(expireDate)
        newCardExpireDateLayout.isErrorEnabled = !isValid
        if (!isValid) {
            newCardExpireDateLayout.error = context.getString(R.string.invalid_expire_date)
        }
    }

    private fun validateState(hasFocus: Boolean, state: String) {
        val isValid = hasFocus || isValidState(state)
        billingStateLayout.isErrorEnabled = !isValid
        if (!isValid) {
            billingStateLayout.error = context.getString(R.string.cc_state_error)
        }
    }

    private fun validateZip(hasFocus: Boolean, zip: String) {
        val isValid = hasFocus || isValidZip(zip)
        billingZipLayout.isErrorEnabled = !isValid
        if (!isValid) {
            billingZipLayout.error = context.getString(R.string.cc_zip_error)
        }
    }

    /**
     * Returns the typed card number even when the existing-card section is the one showing.
     */
    fun getAccountFieldValue(): String = newCardNumber.text?.toString() ?: String.empty()
}
