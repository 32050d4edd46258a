/*
 * Signals an expired JWT. It is logged under JWT_EXPIRED with log fields from the caller, empty by
 * default.
 */
package com.zalrolin.android.exceptions

import analytics.LogCategory
import analytics.Loggable

class JwtExpiredException(
    message: String? = null,
    cause: Throwable? = null,
    override val logInfo: HashMap<String, Any?> = hashMapOf()
) : Exception(message, cause), Loggable {

    override val loggableType: LogCategory = LogCategory.JWT_EXPIRED
}
