package account.models

import com.zalrolin.android.data.enums.ResetPasswordErrors
import com.zalrolin.android.data.network.models.ResetPasswordResponse

/**
 * error is null when the request succeeded.
 */
data class ResetPasswordResult(
    val success: Boolean,
    val error: ResetPasswordErrors? = null
) {
    companion object {
        /**
         * A response without an error code is a success; otherwise the code is mapped.
         */
        fun fromResponse(response: ResetPasswordResponse): ResetPasswordResult {
            val errorCode = response.ErrorCode ?: return ResetPasswordResult(true)
            return ResetPasswordResult(false, ResetPasswordErrors.fromCode(errorCode))
        }
    }
}
