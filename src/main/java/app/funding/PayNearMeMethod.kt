package app.funding

import app.util.getEmpty
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingMethods
import com.zalrolin.android.data.network.models.funding.FundingOption
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodFragmentDirections
import java.math.BigDecimal
import app.util.DecimalParser

/**
 * PayNearMe takes no form fields: applyFormData ignores its input, getLayout is null and canSubmit
 * is false whatever the flag.
 */
class PayNearMeMethod(private val enabled: Boolean, private val locked: Boolean, isSelected: Boolean) : FundingForm {
    companion object {
        /**
         * Enabled and locked come from the server option; selection comes from the caller.
         */
        fun create(option: FundingOption, isSelected: Boolean): PayNearMeMethod =
            PayNearMeMethod(
                option.enabled,
                option.locked,
                isSelected
            )
    }

    /**
     * Selection is the only state here that changes, through setSelected.
     */
    private var selected = isSelected
    private val visible = true
    private var expanded = false
    private var summary: String? = null
    private val method = FundingMethods.PAYNEARME
    private val formKey = String.getEmpty()
    private val whiteLogoRes: Int? = R.drawable.ic_paynearme_white_logo
    private var verified = false
    private val amountRequired = true
    private val available = true
    private val defaultAmount = DecimalParser.toDecimal(BigDecimal.ZERO)

    override fun getFundingActionName() = formKey

    override fun getDisplayName() = R.string.funding_paynearme

    override fun getDescription(): Int? = R.string.funding_paynearme_tile_desc

    override fun getTerms(): Int? = null

    override fun getAccountNumber(): String? = null

    override fun getMaskedAccountNumber(): String? = summary

    override fun getLayout(): Int? = null

    override fun getFundingMethod(): FundingMethods = method

    override fun getLogoResId(): Int = R.drawable.ic_paynearme_logo

    override fun getOptionalResId(): Int? = whiteLogoRes

    override fun getFundName() = getFundingMethod().fundName

    override fun getErrorResId(): Int? = null

    override fun canSubmit(isSavePreference: Boolean): Boolean = false

    override fun isAmountRequired(): Boolean = amountRequired

    override fun isSelected() = selected

    override fun isVisible() = visible

    override fun isActive() = expanded

    override fun setSelected(selectedValue: Boolean) {
        selected = selectedValue
    }

    /**
     * The code argument is ignored; only the url is passed to the PayNearMe destination.
     */
    override fun getVerificationFragmentNavDirections(url: String, code: String) =
        FundingMethodFragmentDirections.actionPayNearMe(url)

    override fun isLocked() = locked

    override fun applyFormData(formData: Map<String, String?>) {
        // Not required for PayNearMe
    }

    override fun isAmountInvalid(): Boolean = available

    override fun getBalanceLimit(): BigDecimal? = null
    /**
     * verified starts false and nothing here sets it, so this reports no account.
     */
    override fun hasAccount(): Boolean = verified
}
