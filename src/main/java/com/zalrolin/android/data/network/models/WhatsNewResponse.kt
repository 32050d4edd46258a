/*
 * Pairs a version code with its what's-new text, read by Gson from snake_case keys.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class WhatsNewResponse(
    @SerializedName("current_version_code") val currentVersionCode: String,
    @SerializedName("whats_new") val whatsNew: String
)
