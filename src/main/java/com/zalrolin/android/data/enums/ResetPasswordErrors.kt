/*
 * Turns numeric reset-password error codes into named errors.
 */
package com.zalrolin.android.data.enums

enum class ResetPasswordErrors(val code: Int) {
    GENERIC_ERROR(-1),
    INVALID_RESET_CODE(6),
    PREVIOUSLY_USED_PASSWORD(1);

    companion object {
        private val codeMap = values().associateBy(ResetPasswordErrors::code)
        /**
         * Codes 6 and 1 match their own entries; any other code, including -1, yields
         * GENERIC_ERROR.
         */
        fun fromCode(code: Int) : ResetPasswordErrors = codeMap[code] ?: GENERIC_ERROR
    }
}
