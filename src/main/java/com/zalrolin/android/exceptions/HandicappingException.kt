/*
 * Handicapping failure logged under HANDICAPPING. Its log fields are whatever the caller passes,
 * an empty map by default.
 */
package com.zalrolin.android.exceptions

import analytics.LogCategory
import analytics.Loggable

class HandicappingException(
    message: String? = null,
    cause: Throwable? = null,
    override val logInfo: HashMap<String, Any?> = hashMapOf()
) : Exception(message, cause), Loggable {
    override val loggableType = LogCategory.HANDICAPPING
}
