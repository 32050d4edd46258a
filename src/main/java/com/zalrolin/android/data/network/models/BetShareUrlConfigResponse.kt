/*
 * Reads an optional bet-sharing URL from the "share_your_bet" JSON key.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class BetShareUrlConfigResponse(
    @SerializedName("share_your_bet")
    val betShareUrl: String?
)
