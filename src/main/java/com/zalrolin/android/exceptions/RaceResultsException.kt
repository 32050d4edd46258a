/*
 * Race results failure that records the race's identifying fields and the server message for
 * logging under RACE_RESULTS.
 */
package com.zalrolin.android.exceptions

import analytics.LogCategory
import analytics.Loggable
import com.zalrolin.android.data.enums.TrackType

class RaceResultsException(
    private val raceDate: String? = null,
    private val brisCode: String? = null,
    private val trackType: TrackType? = null,
    private val raceNumber: Int? = null,
    serverMessage: String? = null,
    cause: Throwable? = null
) : Exception(serverMessage, cause), Loggable {

    override val loggableType = LogCategory.RACE_RESULTS
    /**
     * Fixed at construction. Every key is present, with null for any field not supplied.
     * serverMessage also becomes the exception message.
     */
    override val logInfo: HashMap<String, Any?> = hashMapOf(
        "results-raceDate" to raceDate,
        "results-brisCode" to brisCode,
        "results-trackType" to trackType,
        "results-raceNumber" to raceNumber,
        "results-serverMessage" to serverMessage
    )
}
