/*
 * Carries the minimum, maximum and multiple values for a bet type, as strings.
 */
package com.zalrolin.android.data.network.models

data class BetTypeModifierResponse(
    val Min: String,
    val Max: String,
    val Multiple: String
)
