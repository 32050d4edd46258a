/*
 * A form view for check withdrawals: it shows one radio button per delivery method, a signature
 * option and the mailing address. `setFormData` fills it in, adding a button for each method and
 * preselecting the cheapest. Each change of selection sends the current `formData` to the listener
 * and shows or hides the signature option. All output reaches the host only through
 * `formUpdateListener`, so the listener should be set before `setFormData`.
 */
package com.zalrolin.android.features.funding.fundingMethod.formViews

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.children
import app.funding.CheckWithdrawalFunding
import app.funding.DeliveryMethod
import app.funding.DeliveryOptions
import app.funding.FundingForm
import app.util.ViewUtils
import app.util.dpToPx
import app.util.getEmpty
import app.util.NavLazyUtils.lazyFindView
import app.util.openContact
import app.util.resolveThemeAttribute
import app.util.stripSiteLinks
import app.util.toCurrencyString
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ContactMethod
import com.zalrolin.android.data.enums.ContactOrigin
import com.zalrolin.android.features.funding.fundingMethod.FundingInfoDialog
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodForm
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodFormUpdateListener

class CheckWithdrawalFormView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), FundingMethodForm {

    private val deliveryOptions: RadioGroup by lazyFindView(R.id.delivery_method_options)
    private val mailingAddress: TextView by lazyFindView(R.id.mailing_address)
    private val signatureRequired: CheckBox by lazyFindView(R.id.signature_required)
    private val signatureRequiredLabel: TextView by lazyFindView(R.id.signature_required_label)
    private val signatureRequiredGroup: Group by lazyFindView(R.id.signature_required_group)
    private val mailToInfoIcon: ImageView by lazyFindView(R.id.address_info_icon)

    /**
     * Keyed by delivery-method id, which is also the radio button id. This lets the checked
     * button's id be looked up to learn whether that method is free. Entries are only added or
     * overwritten, never removed.
     */
    private var deliveryMethodsMap = mutableMapOf<Int, DeliveryMethod>()

    private var formUpdateListener: FundingMethodFormUpdateListener? = null
    override var hasTextInputs: Boolean = false
    override var showReplaceForm: Boolean = false

    init {
        // Inflating into this view makes the layout's children available to the lazy view lookups
        // above.
        View.inflate(context, R.layout.view_funding_check_withdrawal_form, this)
    }

    private fun addDeliveryOption(method: DeliveryMethod) {
        // A button whose id matches the method id is reused as is. Calling `setFormData` again
        // therefore adds no duplicates, but it also does not refresh an existing button's label.
        val view = deliveryOptions.children.find { it.id == method.id }
        if (view == null) {
            val price = if (method.isFree) "FREE" else method.cost.toCurrencyString(true, hideZeroCents = false)
            val verticalPadding = 12.dpToPx().toInt()
            val horizontalMargin = 12.dpToPx().toInt()
            val horizontalPadding = 20.dpToPx().toInt()

            val deliveryOption = RadioButton(context, null, R.attr.radioButtonStyle).apply {
                text = context.getString(R.string.check_withdraw_delivery_method, price, method.displayName).stripSiteLinks()
                // The id links the button to `deliveryMethodsMap` and to `check()`. The tag
                // carries the method code that `formData` reads back.
                id = method.id
                tag = method.code
                val paddingStart = horizontalPadding
                val paddingTop = verticalPadding
                val paddingEnd = horizontalPadding
                val paddingBottom = verticalPadding
                setPadding(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    paddingBottom
                )
            }

            val layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                this.marginStart = horizontalMargin
            }
            deliveryOptions.addView(deliveryOption, layoutParams)
        }
    }

    /**
     * The signature value is "true" only when the box is ticked and the checked method is not
     * known to be free. A ticked box with a free method gives "false". An id missing from the map
     * counts as paid and gives "true". With no button checked, the code is an empty string.
     */
    override val formData: Map<String, String> get() {
        val checkedButton = with(ViewUtils) { deliveryOptions.getCheckedRadioButton() }
        return mapOf(
            "deliverymethodcode" to (checkedButton?.tag?.toString() ?: String.getEmpty()),
            "signature" to (signatureRequired.isChecked && deliveryMethodsMap[deliveryOptions.checkedRadioButtonId]?.isFree != true).toString()
        )
    }

    /**
     * RadioGroup reports -1 when nothing is checked, so the form is valid only once a method is
     * selected.
     */
    override fun isFormValid(): Boolean = deliveryOptions.checkedRadioButtonId >= 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This also fires for the programmatic `check()` in `setupDeliveryMethods`. The listener
        // therefore gets a "deliverymethodcode" update before the "init" one. Its callback runs
        // before the signature group's visibility is updated.
        deliveryOptions.setOnCheckedChangeListener { radioGroup, optionId ->
            formUpdateListener?.onInputUpdated("deliverymethodcode", formData, true)

            // The signature option only applies to paid delivery methods
            val isFreeDelivery = deliveryMethodsMap[optionId]?.isFree ?: false
            signatureRequiredGroup.visibility = if (isFreeDelivery) View.GONE else View.VISIBLE
        }
        // Tapping the label toggles the checkbox, so the label acts as part of the control.
        signatureRequiredLabel.setOnClickListener {
            signatureRequired.isChecked = !signatureRequired.isChecked
        }
        mailToInfoIcon.setOnClickListener {
            showMailToInfoDialog()
        }
    }

    override fun setFormData(data: FundingForm) {
        // Any `FundingForm` other than `CheckWithdrawalFunding` fails this cast.
        val deliveryOptions = (data as CheckWithdrawalFunding).deliveryOptions
        // A null or empty list hides the signature option and reports a permanent error with the
        // contact details. No "init" update is sent in this case, but the mailing address is still
        // shown.
        if (deliveryOptions.deliveryMethods.orEmpty().isEmpty()) {
            signatureRequiredGroup.visibility = View.GONE
            formUpdateListener?.onPermanentError(
                context.getString(
                    R.string.funding_check_w_delivery_methods_error,
                    ContactMethod.default.secondaryResID?.let { context.getString(it) } ?: String.getEmpty(),
                    context.getString(ContactMethod.default.contactResID)))
        } else {
            setupDeliveryMethods(deliveryOptions)
            formUpdateListener?.onInputUpdated("init", formData, false)
        }
        mailingAddress.text = deliveryOptions.displayAddress
    }

    override fun setFormUpdateListener(listener: FundingMethodFormUpdateListener) {
        formUpdateListener = listener
    }

    private fun setupDeliveryMethods(deliveryOptions: DeliveryOptions) {
        // Select the cheapest delivery method by default
        var defaultOption: DeliveryMethod? = null
        for (method in deliveryOptions.deliveryMethods) {
            deliveryMethodsMap[method.id] = method

            addDeliveryOption(method)

            // The strict comparison keeps the first of several equal costs. For costs 5, 0, 0, the
            // second method becomes the default.
            if (defaultOption == null || method.cost < defaultOption.cost) {
                defaultOption = method
            }
        }
        defaultOption?.let {
            // Checking the default triggers the change listener set in `onFinishInflate`, which
            // sets the signature group's visibility.
            this.deliveryOptions.check(it.id)
        }
    }

    private fun showMailToInfoDialog() {
        val helpNumber = context.getString(ContactMethod.default.contactResID)
        val operatorNumber = ContactMethod.Phone.secondaryResID?.let { context.getString(it) }
        val message = context.getString(R.string.check_mail_to_info, helpNumber, operatorNumber)
        val title = context.getString(R.string.address)
        val clickSpan = object: ClickableSpan() {
            override fun onClick(widget: View) {
                context.openContact(origin = ContactOrigin.CheckWithdrawal)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.resolveThemeAttribute(R.attr.colorTertiary)
                ds.isUnderlineText = true
            }
        }
        val formattedSpan = SpannableString(message).apply {
            val clickStartIndex = this.indexOf(helpNumber)
            // Only the first occurrence of the help number in the message is made clickable.
            // Tapping it opens contact with the check-withdrawal origin.
            setSpan(clickSpan, clickStartIndex, clickStartIndex + helpNumber.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The dialog is shown only through the listener, so nothing appears when no listener is
        // set.
        formUpdateListener?.onShowDialog(FundingInfoDialog.createInstance(title, formattedSpan))
    }

    /**
     * Validity comes from `isFormValid`, so no extra validation happens here.
     */
    override fun validateForm() {}

    fun getAccountFieldValue(): String = String.getEmpty()
}
