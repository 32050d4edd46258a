/*
 * Maps funding error codes, both the server's and the negative local ones, to entries that carry a
 * message string resource and a FundErrorEvent. fromCode is the lookup path. It returns null for
 * code 0. For the codes 1000 and 1007, which two entries share, it picks by response status or
 * funding action. Every other code goes through codeMap, and GENERIC_ERROR is the fallback for
 * codes the map lacks.
 */
package com.zalrolin.android.data.enums

import com.zalrolin.android.R
import com.zalrolin.android.features.funding.fundingMethod.FundErrorEvent
import app.util.empty

/**
 * eventType defaults to RECOVERABLE, and of the listed entries only EZMONEY_NO_SUCCESSFUL_DEPOSITS
 * passes PERMANENT. Several entries share a code (1000, 1007, 2115) and many share a message
 * resource, so neither value alone identifies an entry.
 */
enum class FundingErrors(val code: Int, val message: Int, val eventType: FundErrorEvent = FundErrorEvent.RECOVERABLE) {
    // Local Errors
    GENERIC_ERROR(-1, R.string.funding_generic_error),
    /**
     * Codes below zero mark errors raised on the device rather than returned by the server.
     */
    TOGGLED_OFF(-2, R.string.funding_generic_error),
    PAYNEARME_DOWN(-3, R.string.funding_paynearme_backend_error_message),
    PAYNEARME_SERVER(-4, R.string.funding_paynearme_server_error_message),

    // Server Error Codes
    TOTE_DOWN(1008, R.string.funding_generic_error),
    TOTE_UPDATE_FAILED(1004, R.string.funding_generic_error),
    TOTE_TRANSACTION_FAILED(1018, R.string.funding_generic_error),

    INVALID_MIN_AMOUNT(1005, R.string.funding_error_1005),
    INVALID_MAX_AMOUNT_DEPOSIT(1007, R.string.funding_error_1007_deposit),
    /**
     * Shares 1007 with the entry above; fromCode chooses between the two by FundingActions.
     */
    INVALID_MAX_AMOUNT_WITHDRAWAL(1007, R.string.funding_error_1007_withdrawal),
    INVALID_INITIAL_MAX(1015, R.string.funding_error_1015),
    MIN_AMOUNT_TOO_LOW(1016, R.string.funding_error_1016),

    NO_BANK(2100, R.string.funding_error_2100),
    BANK_NOT_VERIFIED(2101, R.string.funding_error_2101),
    INITIAL_DEPOSIT(2102, R.string.funding_error_2102),
    PENDING_DEPOSIT(2103, R.string.funding_error_2103),
    EZMONEY_ACTIVATION(2104, R.string.funding_error_2104),
    PENDING_EZMONEY_CHANGE(2109, R.string.funding_error_2109),
    PENDING_EZMONEY_DEPOSIT(2114, R.string.funding_error_2114),
    VELOCITY_LIMIT(2129, R.string.funding_error_2129),

    CC_INVALID(1012, R.string.funding_error_1012),
    CC_DECLINED(10121, R.string.funding_error_10121),
    CC_EXPIRED(10122, R.string.funding_error_10122),
    CC_DAILY_LIMIT(1001, R.string.funding_error_1001),
    CC_WEEKLY_LIMIT(1002, R.string.funding_error_1002),

    PROPERTY_NULL(2005, R.string.funding_error_2005),
    PROPERTY_INVALID( 2007, R.string.funding_error_2007),
    WITHDRAW_ERROR(2000, R.string.funding_error_1012),
    PROPERTY_SIZE(2006, R.string.funding_error_1012),
    PROPERTY_MIN(2008, R.string.funding_error_1012),
    PROPERTY_MAX(2009, R.string.funding_error_1012),
    PROPERTY_TOO_SMALL(2012, R.string.funding_error_1012),
    PROPERTY_UNACCEPTABLE(2013, R.string.funding_error_1012),
    PROPERTY_FLOAT(2014, R.string.funding_error_1012),
    CAM_DISABLED(2015, R.string.funding_error_1012),
    INVALID_AFFILIATE_ID(2017, R.string.funding_error_1012),
    PROPERTY_DOES_NOT_MATCH(2059, R.string.funding_error_1012),
    INVALID_FUND_CODE(2060, R.string.funding_error_1012),
    INVALID_IP_ADDRESS(2063, R.string.funding_error_1012),
    INSUFFICIENT_FUNDS(2115, R.string.funding_error_1012),

    DEPOSIT_SYSTEM_UNAVAILABLE(1000, R.string.funding_error_1000),
    /**
     * Shares 1000 with DEPOSIT_SYSTEM_UNAVAILABLE; fromCode returns this entry only when the
     * response status is pending.
     */
    DEPOSIT_PENDING(1000, R.string.funding_transaction_pending),
    BANK_DELAY(2105, R.string.funding_error_2105),

    EZMONEY_NO_DEPOSITS(2112, R.string.funding_error_2112),
    EZMONEY_NO_SUCCESSFUL_DEPOSITS(2113, R.string.funding_error_2113, FundErrorEvent.PERMANENT),
    /**
     * Shares 2115 with INSUFFICIENT_FUNDS, and because associateBy keeps the last entry for a key,
     * codeMap and so fromCode resolve 2115 to this entry.
     */
    INVALID_FUNDS(2115, R.string.funding_error_2115),

    WITHDRAW_MAX(2116, R.string.funding_error_2116),

    PAYPAL_COMPLETE_DEPOSIT_ERROR(2127, R.string.funding_error_2127),
    PAYPAL_ID_ALREADY_LINKED_1(21310, R.string.funding_error_2131_details),
    PAYPAL_ID_ALREADY_LINKED_2(21330, R.string.funding_error_2133_details),
    INVALID_LINKED_PAYPAL_ACCOUNT_1(2131, R.string.funding_error_2131),
    INVALID_LINKED_PAYPAL_ACCOUNT_2(2133, R.string.funding_error_2133),

    PAYPAL_CANCELED(21311, R.string.funding_error_21311)
    ;

    companion object {
        private const val PENDING_STATUS_KEY = "pending"

        /**
         * associateBy keeps the last entry per code, so for 1000 and 1007 this map alone would
         * give DEPOSIT_PENDING and INVALID_MAX_AMOUNT_WITHDRAWAL; that is why fromCode handles
         * those two codes before reaching the map.
         */
        private val codeMap = values().associateBy(FundingErrors::code)

        fun fromCode(code: Int, fundingAction: FundingActions, responseStatus: String = String.empty()): FundingErrors? {
            // The comparison is exact and case-sensitive against the lowercase pending key.
            val isPending = responseStatus == PENDING_STATUS_KEY

            // Code 0 means no error, so the result is null.
            return if (code == 0) {
                null
            } else if (code == 1007 || code == 1000) {
                // For example, (1000, any action, "pending") gives DEPOSIT_PENDING, while (1000,
                // DEPOSIT, "failed") gives DEPOSIT_SYSTEM_UNAVAILABLE; the action is consulted
                // only for 1007.
                if (code == 1000 && isPending) {
                    DEPOSIT_PENDING
                } else if (code == 1000) {
                    DEPOSIT_SYSTEM_UNAVAILABLE
                } else if (fundingAction == FundingActions.DEPOSIT) {
                    INVALID_MAX_AMOUNT_DEPOSIT
                } else if (fundingAction == FundingActions.WITHDRAW) {
                    INVALID_MAX_AMOUNT_WITHDRAWAL
                } else {
                    // A 1007 for an action other than DEPOSIT or WITHDRAW yields null rather than
                    // GENERIC_ERROR.
                    null
                }
            } else {
                // Any other code missing from the map, such as 9999, becomes GENERIC_ERROR.
                codeMap[code] ?: GENERIC_ERROR
            }
        }
    }
}
