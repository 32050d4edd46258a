/*
 * Models a credit-card funding choice for the funding screens: it holds saved-card data (token,
 * last four digits, card type) and deposit limits, and it implements FundingForm and AmountLimits.
 * Instances usually come from fromOption, which merges a FundingOption's limits with a CardToken's
 * card fields. applyFormData can then overwrite lastFour and cardTypeId from a typed card number,
 * which changes cardType, the logo and fundName2. getTransactionData adds the token fields only
 * when a token exists and CVV entry is not shown. Companion helpers detect the card network,
 * validate CVV and number length, and map deposit responses so declined or expired statuses carry
 * funding error codes.
 */
package app.funding

import android.content.Context
import android.text.TextUtils
import app.util.formatAmount
import app.util.getEmpty
import app.util.orZero
import app.util.parseRoundUp
import app.util.toStringOrNull
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.CardTransactionStatus
import com.zalrolin.android.data.enums.CardTypes
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.FundingErrors
import com.zalrolin.android.data.enums.FundingMethods
import com.zalrolin.android.data.network.models.funding.CardToken
import com.zalrolin.android.data.network.models.funding.DepositDetails
import com.zalrolin.android.data.network.models.funding.DepositResponse
import com.zalrolin.android.data.network.models.funding.FundingOption
import java.math.BigDecimal

class CreditCardFunding(
    private var lastFour: String? = null,
    private var cardTypeId: Int? = null,
    private var statusId: Int? = null,
    private var token: String? = null,
    private val enabled: Boolean = true,
    private val firstTimeAmount: BigDecimal = BigDecimal.ZERO.parseRoundUp(),
    private val initialMin: BigDecimal = BigDecimal.ZERO.parseRoundUp(),
    private val locked: Boolean = false,
    private var maxDeposit: BigDecimal = BigDecimal.ZERO.parseRoundUp(),
    private var minTransactionAmount: BigDecimal = BigDecimal.ZERO.parseRoundUp(),
    private val hasLastFour: Boolean = false,
    private var selected: Boolean = false,
    val lastUsedAmount: BigDecimal = BigDecimal.ZERO.parseRoundUp(),
    private var flatFee: BigDecimal? = BigDecimal.ZERO
) : FundingForm, AmountLimits {
    /**
     * Resolved again on every read from cardTypeId, so it follows changes made by applyFormData.
     */
    val cardType: CardTypes?
        get() = CardTypes.fromId(cardTypeId)

    private var cardSaved: Boolean = false

    override val isPending: Boolean
        get() = cardSaved

    override val isActive: Boolean = true

    override fun canSubmit(verifyCardSecurity: Boolean): Boolean {
        return true
    }

    override val layoutResId: Int?
        get() = R.layout.include_funding_form_creditcard

    override val logoResId: Int
        get() = cardLogoResId()

    override val description: Int?
        get() = R.string.funding_cc_tile_desc

    override val displayName: Int
        get() = R.string.funding_creditcard

    /**
     * Falls back to the funding method's name when cardTypeId maps to no known card type.
     */
    override val fundName2: String
        get() = cardType?.displayName ?: fundingMethod.fundName

    override val fundingMethod: FundingMethods
        get() = FundingMethods.CREDITCARD

    override val maskedAccountNumber: String?
        get() = accountNumber

    override var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }

    /**
     * A negative amount is dropped and the previous limit stays; zero is accepted.
     */
    override fun setMaxDeposit(amount: BigDecimal) {
        if (amount >= BigDecimal.ZERO) {
            maxDeposit = amount.parseRoundUp()
        }
    }

    /**
     * Same guard as setMaxDeposit: a negative amount leaves the current minimum unchanged.
     */
    override fun setMinTransactionAmount(amount: BigDecimal) {
        if (amount >= BigDecimal.ZERO) {
            minTransactionAmount = amount.parseRoundUp()
        }
    }

    override val accountNumber: String?
        get() = lastFour

    val isLastFourStored: Boolean
        get() = hasLastFour

    /**
     * A null, empty or whitespace-only token counts as no saved card, which also makes
     * getTransactionData skip the card fields.
     */
    override val hasAccountNumber: Boolean
        get() = !token.isNullOrBlank()

    override val errorResId: Int?
        get() = R.layout.credit_card_disclaimer

    override val termsResId: Int?
        get() = null

    override val optionalResId: Int?
        get() = null

    override val isLocked: Boolean
        get() = locked

    override val balanceLimit: BigDecimal?
        get() = flatFee

    /**
     * Example: with token "abc", cardTypeId 2 and showCVV false, the result is a copy of
     * existingData plus token=abc and cardtype=2. With showCVV true or no token, only the copied
     * existing entries come back.
     */
    override fun getTransactionData(existingData: Map<String, String>, showCVV: Boolean): Map<String, String> {
        val transactionData = existingData?.toMutableMap() ?: mutableMapOf()
        if (!hasAccountNumber || showCVV) {
            return transactionData
        }
        transactionData["token"] = token ?: ""
        // cardtype becomes an empty value when cardTypeId is null.
        transactionData["cardtype"] = cardTypeId.toStringOrNull() ?: String.getEmpty()
        return transactionData
    }

    /**
     * Only the "cardNumber" entry is read, and a missing or blank value leaves stored card data
     * untouched. Otherwise the last four characters (fewer if the input is shorter) are kept, and
     * cardTypeId becomes null for an unrecognised prefix.
     */
    override fun applyFormData(formData: Map<String, String>) {
        val cardNumber = formData["cardNumber"]
        if (cardNumber.isNullOrBlank()) return
        lastFour = cardNumber.takeLast(4)
        cardTypeId = detectCardType(cardNumber)?.cardTypeId
    }

    /**
     * Both actions fill the same arguments: the formatted amount, the resolved display name, and
     * the last four of accountNumber, or empty when there is none.
     */
    override fun getSuccessMessage(context: Context, action: FundingActions, amount: BigDecimal): String {
        return when (action) {
            FundingActions.DEPOSIT -> context.getString(
                R.string.funding_success_message,
                amount.formatAmount(),
                context.getString(this.displayName),
                accountNumber?.takeLast(4) ?: String.getEmpty()
            )

            FundingActions.WITHDRAW -> context.getString(
                R.string.funding_withdraw_success_message,
                amount.formatAmount(),
                context.getString(this.displayName),
                accountNumber?.takeLast(4) ?: String.getEmpty()
            )
        }
    }

    /**
     * A known card type supplies its own logo; otherwise the AMEX toggle picks between the two
     * generic logos.
     */
    private fun cardLogoResId(): Int {
        val type = cardType
        return if (type != null) {
            type.logo
        } else if (FeatureToggles.AMEX.enabled) {
            R.drawable.ic_cc_wamex_logo
        } else {
            R.drawable.ic_cc_noamex_logo
        }
    }

    override val maxAmount: BigDecimal
        get() = maxDeposit

    /**
     * hasLastFour picks the minimum: a token with last four digits uses minTransactionAmount,
     * otherwise initialMin. Either one is floored at BigDecimal.ZERO.parseRoundUp() by max.
     */
    override val minAmount: BigDecimal
        get() {
            return if (isLastFourStored) {
                minTransactionAmount.max(BigDecimal.ZERO.parseRoundUp())
            } else {
                initialMin.max(BigDecimal.ZERO.parseRoundUp())
            }
        }

    /**
     * A positive last-used amount wins, then firstTimeAmount if it is at least minAmount, else
     * minAmount. Example: lastUsed 0, firstTime 25, min 10 gives 25; firstTime 5, min 10 gives 10.
     */
    override val suggestedAmount: BigDecimal
        get() = when {
            lastUsedAmount > BigDecimal.ZERO -> lastUsedAmount
            firstTimeAmount >= (minAmount ?: BigDecimal.ZERO) -> firstTimeAmount
            else -> minAmount
        }

    companion object {
        fun isAmexEnabled(): Boolean {
            return FeatureToggles.AMEX.enabled
        }

        // Picks the card network from the leading digits of the number.
        fun detectCardType(cardNumber: String): CardTypes? {
            if (cardNumber.isBlank()) return null
            // Any number starting with 4 is Visa, even a single digit.
            if (cardNumber.first() == '4') return CardTypes.VISA
            if (cardNumber.length < 2) return null
            // The first two characters go through toInt, so a non-digit prefix throws
            // NumberFormatException. Example: "5412…" gives 54, so MASTERCARD; "37…" gives AMEX
            // only with the toggle on; "60…" gives null.
            val leadingTwo = cardNumber.substring(0..1).toInt()
            return when {
                leadingTwo in 51..55 -> CardTypes.MASTERCARD
                FeatureToggles.AMEX.enabled && leadingTwo in listOf(34, 37) -> CardTypes.AMEX
                else -> null
            }
        }

        /**
         * Needs digits only and a length equal to the type's cvvLength, or 3 when the type is
         * null; "123" passes for an unknown type.
         */
        fun isValidCvv(cvv: String?, cardType: CardTypes?): Boolean {
            return !cvv.isNullOrBlank() && TextUtils.isDigitsOnly(cvv) &&
                    (cardType?.cvvLength ?: 3) == cvv.length
        }

        /**
         * Returns validity plus an error message. A null type gives the unsupported-card text,
         * worded by the AMEX toggle. A number that is too short names the minimum length. One that
         * is too long reuses the plain unsupported text.
         */
        fun validateLength(text: String, cardType: CardTypes?, context: Context): Pair<Boolean, String?> {
            if (cardType == null) {
                val fallbackError = if (FeatureToggles.AMEX.enabled) {
                    R.string.cc_not_supported_error_wamex
                } else {
                    R.string.cc_not_supported_error
                }
                return false to context.getString(fallbackError)
            }
            if (text.length < cardType.minLength) {
                return false to context.getString(R.string.cc_min_length_error, cardType.minLength)
            }
            return if (text.length > cardType.maxLength) {
                false to context.getString(R.string.cc_not_supported_error)
            } else {
                true to null
            }
        }

        /**
         * Limits and fee come from the option, each passed through orZero(0). Card fields come
         * from the token. hasLastFour is true only for a non-blank lastFour, which makes minAmount
         * use minTransactionAmount.
         */
        fun fromOption(option: FundingOption, isSelected: Boolean, lastUsedAmount: BigDecimal, token: CardToken): CreditCardFunding {
            return CreditCardFunding(
                lastFour = token.lastFour.toStringOrNull(),
                cardTypeId = token.cardTypeID,
                statusId = token.statusID,
                token = token.token,
                enabled = option.enabled,
                firstTimeAmount = option.firstTimeDepositAmount.orZero(0),
                initialMin = option.initialMinDeposit.orZero(0),
                locked = option.locked,
                maxDeposit = option.maxDeposit.orZero(0),
                minTransactionAmount = option.minTransactionAmount.orZero(0),
                hasLastFour = !token.lastFour.isNullOrBlank(),
                selected = isSelected,
                lastUsedAmount = lastUsedAmount.parseRoundUp(),
                flatFee = option.flatFee.orZero(0)
            )
        }

        fun normalizeDepositResponse(response: DepositResponse): DepositResponse {
            // Reads submitTransaction, or response when that is null. The card status parsed from
            // details.response replaces errorCode with CC_DECLINED or CC_EXPIRED codes; other
            // statuses keep the original errorCode.
            val details = (response.submitTransaction ?: response.response)?.let { details ->
                val cardStatus = CardTransactionStatus.fromStatus(details.response)
                val responseCode = when (cardStatus) {
                    CardTransactionStatus.DECLINED -> FundingErrors.CC_DECLINED.code
                    CardTransactionStatus.EXPIRED -> FundingErrors.CC_EXPIRED.code
                    else -> details.errorCode
                }
                DepositDetails(
                    responseCode,
                    details.errorMessage,
                    details.messageArgs,
                    details.status,
                    details.response
                )
            }
            // The mapped details always land under submitTransaction, and are null when both
            // source fields were null.
            return DepositResponse(
                submitTransaction = details
            )
        }

    }
}
