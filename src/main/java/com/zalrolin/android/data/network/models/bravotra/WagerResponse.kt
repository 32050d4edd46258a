/*
 * Response body holding a list of BetResponse items and a state string.
 */
package com.zalrolin.android.data.network.models.bravotra

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class WagerResponse(val bets: List<BetResponse>, val state: String) : LegacyApiResponseWrapper()
