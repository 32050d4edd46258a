/*
 * Describes the PayNearMe funding option as a FundingForm whose display values are mostly fixed.
 * Its name, description and logos come from resources, and only enabled, locked and the selection
 * flag vary per instance. create builds it from a server FundingOption, and isSelected is the only
 * state that changes after construction. getVerificationResult turns a returned URL into the
 * navigation action that opens PayNearMe, while no form data is applied and the form itself never
 * allows submission.
 */
package app.funding

import app.util.getEmpty
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingMethods
import com.zalrolin.android.data.network.models.funding.FundingOption
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodFragmentDirections
import java.math.BigDecimal
import app.util.DecimalParser

class PayNearMeMethod(private val enabled: Boolean, private val locked: Boolean, isSelected: Boolean) : FundingForm {
    companion object {
        fun create(option: FundingOption, isSelected: Boolean): PayNearMeMethod =
            PayNearMeMethod(
                option.enabled,
                option.locked,
                isSelected
            )
    }

    private var selected = isSelected
    private val visible = true
    private var expanded = false
    /**
     * Never assigned in this class, so maskedAccountNumber is always null.
     */
    private var summary: String? = null
    private val method = FundingMethods.PAYNEARME
    private val formKey = String.getEmpty()
    private val whiteLogoRes: Int? = R.drawable.ic_paynearme_white_logo
    private var verified = false
    private val amountRequired = true
    private val available = true
    private val defaultAmount = DecimalParser.toDecimal(BigDecimal.ZERO)

    override val fundingActionName get() = formKey

    override val displayName get() = R.string.funding_paynearme

    override val description: Int? get() = R.string.funding_paynearme_tile_desc

    override val termsResId: Int? get() = null

    override val accountNumber: String? get() = null

    override val maskedAccountNumber: String? get() = summary

    override val layoutResId: Int? get() = null

    override val fundingMethod: FundingMethods get() = method

    override val logoResId: Int get() = R.drawable.ic_paynearme_logo

    override val optionalResId: Int? get() = whiteLogoRes

    override val fundName2 get() = fundingMethod.fundName

    override val errorResId: Int? get() = null

    /**
     * Returns false whatever the save-preference flag, so this form never enables submission on
     * its own.
     */
    override fun canSubmit(isSavePreference: Boolean): Boolean = false

    override val isAmountRequired: Boolean get() = amountRequired

    fun isVisible() = visible

    override val isActive get() = expanded

    override var isSelected: Boolean
        get() = selected
        set(selectedValue) {
            selected = selectedValue
        }

    /**
     * Only the URL is forwarded to the navigation action; the code argument is not used.
     */
    override fun getVerificationResult(url: String, code: String) =
        FundingMethodFragmentDirections.actionPayNearMe(url)

    override val isLocked get() = locked

    override fun applyFormData(formData: Map<String, String>) {
        // Not required for PayNearMe
    }

    override val isAmountInvalid: Boolean get() = available

    override val balanceLimit: BigDecimal? get() = null
    /**
     * verified is never set to true here, so hasAccountNumber is always false, just as isActive
     * stays false through expanded.
     */
    override val hasAccountNumber: Boolean get() = verified
}
