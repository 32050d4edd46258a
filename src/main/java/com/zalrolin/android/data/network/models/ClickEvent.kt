/*
 * Builds click events for reporting; fromJwtMismatch turns one JWT mismatch into an event with
 * four attributes, stamped with the current wall-clock time in milliseconds.
 */
package com.zalrolin.android.data.network.models

data class ClickEvent(
    val attributes: List<ClickAttribute>,
    val timestamp: Long,
    val clickEventId: Int,
    val camId: String,
) {
    companion object {
        // Attribute ids: 376 endpoint, 379 platform, 378 error cam id, 377 current cam id
        fun fromJwtMismatch(mismatch: JwtMismatch): ClickEvent {
            return ClickEvent(
                listOf(
                    ClickAttribute.fromPair(Pair(376, mismatch.endpoint)),
                    ClickAttribute.fromPair(Pair(379, mismatch.platform ?: "Android")),
                    ClickAttribute.fromPair(Pair(378, mismatch.errorCamId.toString())),
                    ClickAttribute.fromPair(Pair(377, mismatch.currentCamId.toString()))
                ),
                timestamp = System.currentTimeMillis(),
                clickEventId = 606,
                camId = mismatch.currentCamId
            )
        }
    }
}
