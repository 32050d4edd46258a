/*
 * Maps the registration status id from the server to the message shown for a failure and to where
 * it is shown. fromCode compares ids without regard to case and falls back to GENERIC_ERROR, so
 * callers always get an entry; showFullScreen then tells from that entry's displayType whether it
 * takes the full screen.
 */
package com.zalrolin.android.data.enums

import androidx.annotation.StringRes
import com.zalrolin.android.R

/**
 * Registration failures by the registration status id the server returns. message is the text
 * shown; displayType says where.
 */
enum class RegistrationErrors(val code: String, @StringRes val message: Int, val displayType: ErrorDisplayTypes) {
    ACCOUNT_EXISTS("ACCOUNT_EXISTS", R.string.registration_result_account_exists_error, ErrorDisplayTypes.FULLSCREEN),
    USERNAME_EXISTS("USERNAME_EXISTS", R.string.registration_error_username_exists, ErrorDisplayTypes.NONE),
    SOFT_FAIL("SOFT_FAIL", R.string.registration_error_soft_fail, ErrorDisplayTypes.SNACKBAR),
    /**
     * SOFT_FAIL_IDSCAN shares the hard-fail intro text and the full-screen display with both
     * HARD_FAIL entries, unlike plain SOFT_FAIL, which uses a snackbar.
     */
    SOFT_FAIL_IDSCAN("SOFT_FAIL_IDSCAN", R.string.registration_result_hard_fail_error_intro, ErrorDisplayTypes.FULLSCREEN),
    HARD_FAIL("HARD_FAIL", R.string.registration_result_hard_fail_error_intro, ErrorDisplayTypes.FULLSCREEN),
    HARD_FAIL_IDSCAN("HARD_FAIL_IDSCAN", R.string.registration_result_hard_fail_error_intro, ErrorDisplayTypes.FULLSCREEN),
    GENERIC_ERROR("GENERIC_ERROR", R.string.general_error_message, ErrorDisplayTypes.SNACKBAR);

    companion object {
        /** Any other status id, null included, gives GENERIC_ERROR. */
        fun fromCode(code: String?): RegistrationErrors =
            entries.firstOrNull { it.code.equals(code, ignoreCase = true) } ?: GENERIC_ERROR

        /**
         * True only for ACCOUNT_EXISTS, SOFT_FAIL_IDSCAN, HARD_FAIL and HARD_FAIL_IDSCAN.
         */
        fun showFullScreen(error: RegistrationErrors): Boolean = error.displayType == ErrorDisplayTypes.FULLSCREEN
    }
}
