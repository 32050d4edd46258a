/*
 * Data store failure that keeps the failing key and value as properties. Neither is added to
 * logInfo, which comes from the caller.
 */
package com.zalrolin.android.exceptions

import analytics.LogCategory
import analytics.Loggable

class DataStoreException(
    val key: String,
    val value: Any?,
    message: String? = null,
    cause: Throwable? = null,
    override val logInfo: HashMap<String, Any?> = hashMapOf()
): Exception(message, cause), Loggable {
    override val loggableType = LogCategory.DATASTORE
}
