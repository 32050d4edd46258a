/*
 * Error logged under STABLE_ALERTS, carrying log fields supplied by the caller.
 */
package com.zalrolin.android.exceptions

import analytics.LogCategory
import analytics.Loggable
import com.zalrolin.android.data.network.CdiNetworkException

class BrineZoException(
    message: String? = null,
    cause: Throwable? = null,
    override val logInfo: HashMap<String, Any?> = hashMapOf()
) : Exception(message, cause), Loggable {
    override val loggableType = LogCategory.STABLE_ALERTS

    /**
     * True only when the cause is a CdiNetworkException flagged unauthorized. Any other cause, or
     * no cause, gives false.
     */
    fun isNetworkError(): Boolean {
        return (cause as? CdiNetworkException)?.isUnauthorized ?: false
    }
}
