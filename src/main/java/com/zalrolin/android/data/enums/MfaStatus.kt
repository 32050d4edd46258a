/*
 * Maps multi-factor status strings from the server to entries with an optional error message
 * resource, and SUCCESS carries none. fromCode falls back to UNKNOWN_ERROR for null or
 * unrecognised codes, so it never returns null.
 */
package com.zalrolin.android.data.enums

import androidx.annotation.StringRes
import com.zalrolin.android.R

enum class MfaStatus(val statusCode: String, @StringRes val message: Int? = null) {
    SUCCESS("SUCCESS"),
    OTP_EXPIRED("OTP_EXPIRED", R.string.mfa_otp_expired_error),
    TOO_MANY_ATTEMPTS("TOO_MANY_ATTEMPTS", R.string.mfa_max_attempts_error),
    WRONG_OTP("WRONG_OTP", R.string.mfa_wrong_otp_error),
    UNKNOWN_ERROR("UNKNOWN_ERROR", R.string.mtp_unknown_error);

    companion object {
        private val statusCodeMap = values().associateBy(MfaStatus::statusCode)

        fun fromCode(statusCode: String?): MfaStatus {
            return statusCodeMap[statusCode] ?: UNKNOWN_ERROR
        }
    }
}
