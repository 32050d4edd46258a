/*
 * Defines the contract each funding method implements: display resources, selection and lock
 * state, account and amount flags, and hooks for applying and validating form data. Default bodies
 * make several hooks optional. getTransactionData passes form data through, applyValidation does
 * nothing, getVerificationResult yields no navigation, and getSuccessMessage builds a message
 * without account digits. Implementers must supply the remaining members, such as applyFormData,
 * canSubmit and fundingMethod.
 */
package app.funding

import android.content.Context
import app.util.format
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.FundingMethods
import java.math.BigDecimal
import androidx.navigation.NavDirections

/**
 * Behavior contract shared by all funding methods.
 *
 * Default implementations of `getSuccessMessage`, `getVerificationResult`,
 * `amountInvalid`, and `amountRequired` are part of this interface contract.
 */
interface FundingForm {
    //region model
    val displayName: Int
    val description: Int?
    val termsResId: Int?
    val layoutResId: Int?
    val logoResId: Int
    val errorResId: Int? get() = null
    val optionalResId: Int?
    val fundingActionName: String get() = fundingMethod.fundingAction.displayName
    var isSelected: Boolean
    val isActive: Boolean
    val fundName2: String
    val fundingMethod: FundingMethods
    /**
     * Mirrors displayName unless an implementer overrides it.
     */
    val displayNameResId: Int get() = displayName
    val isLocked: Boolean
    /**
     * By default returns formData itself and ignores strict.
     */
    fun getTransactionData(
        formData: Map<String, String>,
        strict: Boolean = false,
    ): Map<String, String> = formData

    val balanceLimit: BigDecimal?
    val isPending: Boolean get() = false

    //region validation
    fun applyFormData(formData: Map<String, String>)
    fun canSubmit(force: Boolean): Boolean

    fun applyValidation(
        formData: Map<String, String>,
        validation: String?,
    ) {
    }

    /**
     * Null means the result leads to no navigation.
     */
    fun getVerificationResult(
        url: String,
        code: String,
    ): NavDirections? = null

    /**
     * The default message uses only the amount. EzmoneyFunding replaces it with a version that
     * appends the account's last four characters.
     */
    fun getSuccessMessage(
        context: Context,
        action: FundingActions,
        amount: BigDecimal,
    ): String =
        when (action) {
            FundingActions.DEPOSIT ->
                context.getString(
                    R.string.funding_success_message_no_account_number,
                    amount.format(),
                )

            FundingActions.WITHDRAW ->
                context.getString(
                    R.string.funding_withdraw_success_message_no_account,
                    amount.format(),
                )
        }

    //endregion
    val hasAccountNumber: Boolean
    val isCardRequired: Boolean
        get() = false
    val accountNumber: String?
    val maskedAccountNumber: String?
    val isAmountInvalid: Boolean get() = false
    val isAmountRequired: Boolean get() = false
}
