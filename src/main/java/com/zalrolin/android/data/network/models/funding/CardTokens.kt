/*
 * Pairs a list of card tokens with a count that is stored apart from the list size.
 */
package com.zalrolin.android.data.network.models.funding

data class CardTokens(
    val cardTokens: List<CardToken>,
    val numOfTokens: Int
)
