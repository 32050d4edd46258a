/*
 * Models the EZMoney funding option for either a deposit or a withdrawal, usually built from a
 * FundingOption by fromFundingOption. The action fixed at construction only changes fundingMethod,
 * since the name, description and terms resources are the same for both actions. Amount limits
 * depend on verified: verified accounts use maxDeposit and minTransactionAmount, which the setters
 * change, while unverified ones use the initial limits, with the max reduced by pending deposits.
 * applyFormData stores a shortened account number, which then drives hasAccountNumber, canSubmit,
 * maskedAccountNumber and the success message.
 */
package app.funding

import android.content.Context
import app.util.empty
import app.util.format
import app.util.normalize
import app.util.orZero
import app.util.toStringOrNull
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.FundingMethods
import com.zalrolin.android.data.network.models.funding.FundingOption
import java.math.BigDecimal

/**
 * Holder of form and behavior model state unique to the EZMoney funding option.
 */
class EzmoneyFunding(
    accountNumber: String? = null,
    private val enabled: Boolean = true,
    private val firstTimeAmount: BigDecimal = BigDecimal.ZERO,
    private val initialMax: BigDecimal = BigDecimal.ZERO,
    private val initialMin: BigDecimal = BigDecimal.ZERO,
    override val isLocked: Boolean = false,
    maxDeposit: BigDecimal = BigDecimal.ZERO,
    minTransactionAmount: BigDecimal = BigDecimal.ZERO,
    private val pendingDepositAmount: BigDecimal = BigDecimal.ZERO,
    private val action: FundingActions = FundingActions.DEPOSIT,
    val verified: Boolean = false,
    override var isSelected: Boolean = false,
    val lastUsedAmount: BigDecimal = BigDecimal.ZERO,
    override var withdrawBalanceData: WithdrawBalanceData = WithdrawBalanceData(),
) : FundingForm,
    AmountLimits,
    WithdrawBalanceProvider {
    /**
     * Outside this class only readable, and only applyFormData replaces it after construction.
     */
    override var accountNumber: String? = accountNumber
        private set

    override val isPending: Boolean = false
    override val isActive = true
    override val fundName2: String get() = fundingMethod.fundName
    override val totalAmount: BigDecimal get() = availableBalance

    /**
     * A mutable copy of the constructor value so setMaxDeposit can replace it; maxAmount reads it
     * only when verified.
     */
    private var maxDeposit: BigDecimal = maxDeposit

    private var minTransactionAmount: BigDecimal = minTransactionAmount

    /**
     * Negative amounts are ignored and the previous limit is kept.
     */
    override fun setMaxDeposit(amount: BigDecimal) {
        if (amount >= BigDecimal.ZERO) {
            maxDeposit = amount.normalize()
        }
    }

    /**
     * Same rule as setMaxDeposit: a negative amount leaves the current minimum in place.
     */
    override fun setMinTransactionAmount(amount: BigDecimal) {
        if (amount >= BigDecimal.ZERO) {
            minTransactionAmount = amount.normalize()
        }
    }

    //region model
    override val maxAmount: BigDecimal
        get() =
            if (verified) {
                maxDeposit.normalize()
            } else {
                // Unverified accounts get the initial max minus pending deposits, never below
                // zero. For example, initialMax 500 with pending 200 gives 300, and pending 600
                // gives -100, which becomes 0.
                BigDecimal.ZERO
                    .normalize()
                    .max(initialMax.subtract(pendingDepositAmount))
            }

    override val minAmount: BigDecimal
        get() =
            if (verified) {
                // Floored at zero because a negative value can still come in through the
                // constructor, even though the setter rejects it.
                minTransactionAmount.max(BigDecimal.ZERO.normalize())
            } else {
                // Unverified accounts use initialMin, also floored at zero.
                initialMin.max(BigDecimal.ZERO.normalize())
            }

    override val logoResId get() = R.drawable.ic_ezmoney_logo
    override val layoutResId get() = R.layout.include_funding_form_ezmoney

    override val description: Int?
        get() =
            when (action) {
                FundingActions.DEPOSIT -> R.string.funding_ezmoney_tile_desc
                FundingActions.WITHDRAW -> R.string.funding_ezmoney_tile_desc
            }

    override val displayName: Int
        get() =
            when (action) {
                FundingActions.DEPOSIT -> R.string.funding_ezmoney
                FundingActions.WITHDRAW -> R.string.funding_ezmoney
            }

    override val termsResId: Int?
        get() =
            when (action) {
                FundingActions.DEPOSIT -> R.string.funding_ezmoney_terms
                FundingActions.WITHDRAW -> R.string.funding_ezmoney_terms
            }

    override val fundingMethod: FundingMethods
        get() =
            when (action) {
                FundingActions.DEPOSIT -> FundingMethods.EZMONEY
                FundingActions.WITHDRAW -> FundingMethods.WITHDRAW_EZMONEY
            }

    override fun applyFormData(formData: Map<String, String>) {
        val accNumberKey = "accountNumber"
        // A missing or blank entry leaves any existing account number untouched. For example,
        // "123456789" is stored as "6789".
        val accNumber = formData[accNumberKey]
        // Only the last four digits of the account number are kept.
        if (!accNumber.isNullOrBlank()) {
            accountNumber = accNumber.takeLast(4)
        }
    }

    /**
     * EZMoney sets no balance limit.
     */
    override val balanceLimit: BigDecimal?
        get() = null

    /**
     * Returns true when forced, or when no account number is stored. Once applyFormData stores
     * one, only a forced call returns true.
     */
    override fun canSubmit(force: Boolean): Boolean = force || !hasAccountNumber

    override val suggestedAmount: BigDecimal
        get() =
            when {
                // A positive last-used amount wins. Otherwise, with min 20, a first-time amount of
                // 50 is suggested as 50, while 10 falls back to 20.
                lastUsedAmount > BigDecimal.ZERO -> lastUsedAmount
                firstTimeAmount >= minAmount -> firstTimeAmount
                else -> minAmount
            }

    override val hasAccountNumber: Boolean
        get() = !accountNumber.isNullOrBlank()
    override val optionalResId: Int? get() = null

    /**
     * Returns the stored value as is. That value is four characters only after applyFormData; a
     * value from the constructor is not shortened.
     */
    override val maskedAccountNumber: String?
        get() = accountNumber

    override fun getSuccessMessage(
        context: Context,
        action: FundingActions,
        amount: BigDecimal,
    ): String {
        // A null account number gives an empty suffix in the message instead of failing.
        val accountLast =
            accountNumber
                ?.takeLast(4) ?: String.empty
        return when (action) {
            FundingActions.DEPOSIT ->
                context.getString(
                    R.string.funding_success_message,
                    amount.format(),
                    context.getString(displayName),
                    accountLast,
                )

            FundingActions.WITHDRAW ->
                context.getString(
                    R.string.funding_withdraw_success_message,
                    amount.format(),
                    context.getString(displayName),
                    accountLast,
                )
        }
    }

    /**
     * Uses the interface default, which returns the form data unchanged.
     */
    override fun getTransactionData(
        formData: Map<String, String>,
        strict: Boolean,
    ): Map<String, String> = super.getTransactionData(formData, strict)

    //endregion
    companion object {
        /**
         * Maps a [FundingOption] into an [EzmoneyFunding].
         */
        fun fromFundingOption(
            option: FundingOption,
            selected: Boolean,
            lastUsedAmount: BigDecimal,
            fundingAction: FundingActions,
        ): EzmoneyFunding =
            EzmoneyFunding(
                accountNumber = option.accountInfo.toStringOrNull(),
                enabled = option.enabled,
                firstTimeAmount = option.firstTimeDepositAmount.orZero(0),
                initialMax = option.initialMaxDeposit.orZero(0),
                initialMin = option.initialMinDeposit.orZero(0),
                isLocked = option.locked,
                maxDeposit = option.maxDeposit.orZero(0),
                minTransactionAmount = option.minTransactionAmount.orZero(0),
                pendingDepositAmount = option.pendingDepositAmount.orZero(0),
                action = fundingAction,
                verified = option.verified,
                isSelected = selected,
                lastUsedAmount = lastUsedAmount.normalize(),
            )
    }
}
