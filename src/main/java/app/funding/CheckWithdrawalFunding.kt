/*
 * Models the check-by-mail withdrawal form: it exposes fixed layout, text and icon resources, and
 * works out its amounts from a fee held by the form. applyValidation sets that fee from the
 * delivery method chosen in the form data. totalAmount and balanceLimit read it when they are
 * called. Until applyValidation runs, the fee is zero, so totalAmount equals the full available
 * balance.
 */
package app.funding

import android.content.Context
import app.util.DecimalParser
import app.util.getEmpty
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.FundingMethods
import com.zalrolin.android.data.network.models.funding.FundingOption
import java.math.BigDecimal

/**
 * Represents a check withdrawal funding option.
 */
class CheckWithdrawalFunding(
    private val isEnabled: Boolean = true,
    override val isLocked: Boolean = false,
    override var isSelected: Boolean = false,
    override var withdrawBalanceData: WithdrawBalanceData = WithdrawBalanceData(),
    val deliveryOptions: DeliveryOptions
) : FundingForm, WithdrawBalanceProvider {

    /**
     * Copies the option's enabled and locked flags, and sets isSelected from
     * isEligibleForFeeInWithdraw. withdrawBalanceData keeps its default value.
     */
    companion object {
        /**
         * Creates the appropriate check funding option.
         */
        fun create(option: FundingOption, isEligibleForFeeInWithdraw: Boolean, deliveryOptions: DeliveryOptions) =
            CheckWithdrawalFunding(
                isEnabled = option.enabled,
                isLocked = option.locked,
                isSelected = isEligibleForFeeInWithdraw,
                deliveryOptions = deliveryOptions
            )
    }

    override val layoutResId: Int? get() = R.layout.include_funding_form_check_withdrawal

    override val description: Int? get() = R.string.funding_check_w_tile_desc
    override val displayName: Int get() = R.string.funding_check_w
    override val displayNameResId: Int get() = R.string.funding_check_w_fee_label
    override val logoResId: Int get() = R.drawable.ic_checkbymail
    override val fundingMethod: FundingMethods get() = FundingMethods.WITHDRAW_CHECK
    override val fundName2: String get() = fundingMethod.fundName
    override val isPending: Boolean = true
    override val isActive: Boolean
        get() = pending
    override val hasAccountNumber: Boolean get() = checked
    override val accountNumber: String? get() = null
    override val maskedAccountNumber: String? get() = deliveryMethodCode

    override val errorResId: Int? get() = null
    override val termsResId: Int? get() = null
    override val optionalResId: Int? get() = null

    // Total amount is the available balance minus the delivery method fee
    override val totalAmount: BigDecimal
        get() = withdrawBalanceData.availableBalance.subtract(fee)

    // Fee of the selected delivery method
    override val balanceLimit: BigDecimal get() = fee

    // Selection
    private var checked = false
    private var pending = false
    private var deliveryMethodCode: String? = null
    private val zeroAmount: BigDecimal = BigDecimal.ZERO
    /**
     * Starts as a normalized zero, so totalAmount stays equal to availableBalance until a delivery
     * method is matched.
     */
    private var fee: BigDecimal = DecimalParser.normalize(zeroAmount)
    private var deliveryOption: DeliveryInfo = DeliveryInfo.fromForm(deliveryOptions)

    override fun applyFormData(formData: Map<String, String>) {
        // Nothing to do
    }

    override fun applyValidation(formData: Map<String, String>, transactionData: String?) {
        // Finds the delivery method whose code equals the form's deliverymethodcode entry. If the
        // key is missing or the code matches no method, the fee goes back to a normalized zero.
        // For example, with a method cost of 5.00 and an available balance of 100.00, totalAmount
        // becomes 95.00 and balanceLimit becomes 5.00.
        fee = deliveryOptions.deliveryMethods.findByCode(formData["deliverymethodcode"])?.cost
            ?: DecimalParser.normalize(BigDecimal.ZERO)
    }

    override fun canSubmit(valid: Boolean): Boolean {
        // Submission is allowed whatever value valid has.
        return true
    }

    /**
     * Returns the success message for a check deposit or withdrawal.
     */
    override fun getSuccessMessage(context: Context, action: FundingActions, amount: BigDecimal): String {
        // The deposit text takes the last four characters of accountNumber. accountNumber is
        // always null here, so String.getEmpty() fills that slot.
        return when (action) {
            FundingActions.DEPOSIT -> context.getString(
                R.string.funding_success_message,
                DecimalParser.format(amount),
                context.getString(displayName),
                accountNumber?.takeLast(4) ?: String.getEmpty()
            )
            // The withdrawal text takes only the formatted amount, with no method name or account
            // digits.
            FundingActions.WITHDRAW -> context.getString(
                R.string.funding_withdraw_success_message_check,
                DecimalParser.format(amount)
            )
        }
    }
}
