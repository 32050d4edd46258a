/*
 * Holds the list of bet types returned in a network response.
 */
package com.zalrolin.android.data.network.models

data class BetListResponse(
    val BetTypes: List<BetTypeResponse>
)
