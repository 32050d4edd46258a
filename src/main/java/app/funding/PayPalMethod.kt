/*
 * Models PayPal as a deposit or withdrawal funding form and picks the FundingMethods value from
 * the action it was built with. create turns a server FundingOption into amounts. minAmount,
 * maxAmount and suggestedAmount then derive the deposit bounds, switching between the ordinary and
 * the first-deposit limits depending on whether an account number is present.
 * setMinTransactionAmount and setMaxDeposit update the ordinary limits later, while
 * setWithdrawBalanceData replaces the balance that totalAmount reads.
 */
package app.funding

import app.util.DecimalParser
import app.util.getEmpty
import app.util.toStringOrNull
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.FundingMethods
import com.zalrolin.android.data.network.models.funding.FundingOption
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodFragmentDirections
import java.math.BigDecimal

class PayPalMethod(
        override var accountNumber: String? = null,
        private val enabled: Boolean = true,
        private val locked: Boolean = false,
        isSelected: Boolean = false,
        val lastUsedAmount: BigDecimal = DecimalParser.toDecimal(BigDecimal.ZERO),
        minTransactionAmount: BigDecimal = BigDecimal.ZERO,
        maxDeposit: BigDecimal = DecimalParser.toDecimal(BigDecimal.ZERO),
        initialMin: BigDecimal = BigDecimal.ZERO,
        initialMax: BigDecimal = BigDecimal.ZERO,
        pendingDepositAmount: BigDecimal = BigDecimal.ZERO,
        private val action: FundingActions = FundingActions.DEPOSIT,
        private val firstTimeAmount: BigDecimal = BigDecimal.ZERO,
        private var availableLimit: BigDecimal? = BigDecimal.ZERO,
        private var balanceData: WithdrawBalanceData = WithdrawBalanceData()
) : FundingForm, AmountLimits, WithdrawBalanceProvider {
    companion object {
        /**
         * The option's flatFee fills availableLimit, which totalAmount subtracts and balanceLimit
         * exposes; balanceData keeps its default until setWithdrawBalanceData is called.
         */
        fun create(option: FundingOption, isSelected: Boolean, lastUsedAmount: BigDecimal, fundingAction: FundingActions): PayPalMethod {
            return PayPalMethod(
                option.accountInfo.toStringOrNull(),
                option.enabled,
                option.locked,
                isSelected,
                DecimalParser.toDecimal(lastUsedAmount),
                DecimalParser.parseDecimal(option.minTransactionAmount, 0),
                DecimalParser.parseDecimal(option.maxDeposit, 0),
                DecimalParser.parseDecimal(option.initialMinDeposit, 0),
                DecimalParser.parseDecimal(option.initialMaxDeposit, 0),
                DecimalParser.parseDecimal(option.pendingDepositAmount, 0),
                fundingAction,
                DecimalParser.parseDecimal(option.firstTimeDepositAmount, 0),
                DecimalParser.parseDecimal(option.flatFee, 0)
            )
        }
    }

    /**
     * Available balance minus availableLimit (null treated as zero), floored at zero: a balance of
     * 100 with a limit of 5 gives 95, while a balance of 3 with a limit of 5 gives 0.
     */
    override val totalAmount: BigDecimal
        get() {
            val maxDeposit = withdrawBalanceData.availableBalance
            return if (maxDeposit <= availableLimit ?: BigDecimal.ZERO) BigDecimal.ZERO else maxDeposit.subtract(availableLimit ?: BigDecimal.ZERO)
        }

    private var selected = isSelected

    override var isSelected: Boolean
        get() = selected
        set(selectedValue) {
            selected = selectedValue
        }

    override val logoResId: Int get() = R.drawable.ic_paypal_logo

    private val visible = true
    private var minimumTransactionAmount = minTransactionAmount
    private var expanded = false
    private var verified = false
    private var maxAmt = maxDeposit
    private val available = true
    private var subtitle: String? = null

    override val fundingActionName get() = formKey

    override val displayName get() = R.string.funding_paypal

    override val description: Int? get() = R.string.funding_paypal_tile_desc

    override val termsResId: Int? get() = null

    override val maskedAccountNumber: String? get() = subtitle

    override val layoutResId: Int? get() = R.layout.include_funding_form_paypal

    /**
     * when is used as an expression here, so any new FundingActions value needs its own branch.
     */
    override val fundingMethod: FundingMethods get() =
        when (action) {
            FundingActions.DEPOSIT -> FundingMethods.PAYPAL
            FundingActions.WITHDRAW -> FundingMethods.WITHDRAW_PAYPAL
        }

    override val optionalResId: Int? get() = whiteLogoRes

    override val fundName2 get() = fundingMethod.fundName

    override val errorResId: Int? get() = null

    /**
     * Sends only the stored account number under the email key, or an empty string when none is
     * set; the form values and the save flag are not read.
     */
    override fun getTransactionData(
            formValues: Map<String, String>,
            isSavePreference: Boolean
    ): Map<String, String> = mapOf("email" to (accountNumber ?: String.getEmpty()))

    override fun canSubmit(isSavePreference: Boolean): Boolean = true

    fun isVerified(): Boolean = verified

    fun isVisible() = visible

    override val isActive get() = expanded

    override fun getVerificationResult(url: String, code: String) =
        FundingMethodFragmentDirections.actionPayPal(url, code)

    override val isLocked get() = locked

    override fun applyFormData(formData: Map<String, String>) {
        // Not required for PayPal
    }

    /**
     * A negative amount is ignored and the previous minimum is kept; any other amount goes through
     * DecimalParser.toDecimal.
     */
    override fun setMinTransactionAmount(amount: BigDecimal) {
        minimumTransactionAmount = if (amount < BigDecimal.ZERO) minimumTransactionAmount else DecimalParser.toDecimal(amount)
    }

    /**
     * With an account number the ordinary minimum applies, otherwise the first-deposit minimum;
     * either is floored at zero, so an initial minimum of -5 yields 0.
     */
    override val minAmount: BigDecimal
        get() {
            val result = if (hasAccountNumber) { minimumTransactionAmount } else { initialMinAmountDeposit }
            return result.max(DecimalParser.toDecimal(BigDecimal.ZERO))
        }

    /**
     * A positive last-used amount wins; otherwise the first-time amount is raised to minAmount if
     * lower: last used 0, first-time 20 and minimum 10 give 20, while first-time 5 gives 10.
     */
    override val suggestedAmount: BigDecimal
        get() = if (lastUsedAmount > BigDecimal.ZERO) lastUsedAmount else firstTimeAmount.max(minAmount)

    private val initialMinAmountDeposit = initialMin
    private val initialMaxAmountDeposit = initialMax
    private val pending = pendingDepositAmount
    private val whiteLogoRes: Int? = R.drawable.ic_paypal_white_logo

    /**
     * Known accounts use maxAmt as set by setMaxDeposit; new ones get the initial maximum less the
     * pending deposit, floored at zero: 500 with 200 pending gives 300, and with 600 pending gives
     * 0.
     */
    override val maxAmount: BigDecimal
        get() {
            return if (hasAccountNumber) {
                DecimalParser.toDecimal(maxAmt)
            }
            else {
                DecimalParser.toDecimal(BigDecimal.ZERO).max(initialMaxAmountDeposit.subtract(pending))
            }
        }

    private val formKey = String.getEmpty()

    /**
     * As with setMinTransactionAmount, a negative limit leaves maxAmt unchanged.
     */
    override fun setMaxDeposit(amount: BigDecimal) {
        this.maxAmt = if (amount < BigDecimal.ZERO) maxAmt else DecimalParser.toDecimal(amount)
    }

    override val isAmountInvalid: Boolean get() = available

    override val balanceLimit: BigDecimal? get() = availableLimit

    override val withdrawBalanceData: WithdrawBalanceData get() = balanceData

    fun setWithdrawBalanceData(value: WithdrawBalanceData) {
        balanceData = value
    }

    /**
     * A blank or null account number counts as absent, which switches minAmount and maxAmount to
     * the first-deposit limits.
     */
    override val hasAccountNumber: Boolean get() = !accountNumber.isNullOrBlank()
}
