/*
 * Reply to a click-events request, holding a mutable session id.
 */
package com.zalrolin.android.data.network.models

data class ClickEventsResponse(
    var sessionId: String
)
