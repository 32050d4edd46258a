package com.zalrolin.android.data.enums

import androidx.annotation.StringRes
import com.zalrolin.android.R
import com.zalrolin.android.data.network.CdiNetworkException

/**
 * Epoch-millisecond timestamps, kept as strings.
 */
private const val BOTMAN_FAILURE_TIMESTAMP = "1602795980100" // 10/15/2020
private const val USER_AGENT_FAILURE_TIMESTAMP = "1601494840857" // 9/30/2020

/**
 * Login failures. errorCode is the ErrorCode of the server's error response; message is the
 * snackbar text, null where the failure is shown another way.
 */
enum class LoginErrors(val errorCode: Int?, @StringRes val message: Int?) {
    INVALID_CREDENTIALS(1, R.string.login_error_invalid_credentials),
    LOCKED_OUT(2, R.string.login_error_locked_out),
    LOCATION_NOT_ALLOWED(3, null),
    LOCATION_ERROR(null, null),
    BIOMETRIC_ERROR(null, null),
    BOTMAN_FAILURE(null, R.string.general_error_message),
    USER_AGENT_FAILURE(null, R.string.general_error_message),
    GENERIC_ERROR(null, R.string.general_error_message);

    companion object {
        /**
         * Bot-protection and user-agent rejections are told apart by the fixed UTS timestamp of
         * their responses, the others by ErrorCode; anything else is GENERIC_ERROR.
         */
        fun fromNetworkException(exception: CdiNetworkException): LoginErrors {
            val response = exception.cdiErrorResponse ?: return GENERIC_ERROR
            return when (response.timestamp) {
                BOTMAN_FAILURE_TIMESTAMP -> BOTMAN_FAILURE
                USER_AGENT_FAILURE_TIMESTAMP -> USER_AGENT_FAILURE
                else -> entries.firstOrNull { it.errorCode == response.errorCode } ?: GENERIC_ERROR
            }
        }
    }
}
