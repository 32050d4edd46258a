/*
 * Groups Wheel, Box and Straight modifier responses into one value.
 */
package com.zalrolin.android.data.network.models

data class Extended(
    val Wheel: BetTypeModifierResponse,
    val Box: BetTypeModifierResponse,
    val Straight: BetTypeModifierResponse
)
