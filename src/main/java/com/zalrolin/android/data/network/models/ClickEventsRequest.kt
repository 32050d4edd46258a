/*
 * Request body that wraps click events with type "clicks"; its timestamp defaults to the time of
 * creation.
 */
package com.zalrolin.android.data.network.models

data class ClickEventsRequest(
    val type: String = "clicks",
    val events: List<ClickEvent>,
    val timestamp: Long = System.currentTimeMillis(),
    val sessionId: String
) {
    companion object {
        /**
         * Wraps one event; the caller supplies the session id.
         */
        fun fromClickEvent(clickEvent: ClickEvent, sessionId: String): ClickEventsRequest {
            return ClickEventsRequest(
                events = listOf(clickEvent),
                sessionId = sessionId
            )
        }
    }
}
