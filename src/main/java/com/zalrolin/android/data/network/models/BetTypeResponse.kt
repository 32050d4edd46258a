/*
 * Describes one bet type: its code, base amount and extended details.
 */
package com.zalrolin.android.data.network.models

data class BetTypeResponse(
    val BetCode: String,
    val BaseAmount: String,
    val Extended: Extended
)
