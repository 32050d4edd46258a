/*
 * Race stats fetch failure logged under RACE_STATS.
 */
package com.zalrolin.android.exceptions

import analytics.LogCategory
import analytics.Loggable

/**
 * raceDate, raceNumber and brisCode only build the message, not logInfo. Nulls print as "null", so
 * a null date and code with race 3 give "for null / 3 / null".
 */
class SydaLixException(
    message: String? = null,
    cause: Throwable? = null,
    raceDate: String? = null,
    raceNumber: Int? = null,
    brisCode: String? = null,
    override val logInfo: HashMap<String, Any?> = hashMapOf()
) : Exception("could not fetch stats for $raceDate / $raceNumber / $brisCode; message: $message", cause), Loggable {
    override val loggableType = LogCategory.RACE_STATS
}
