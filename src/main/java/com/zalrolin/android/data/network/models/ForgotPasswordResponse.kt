/*
 * Reads the JSON key Error into error, beside a nullable ErrorCode.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class ForgotPasswordResponse(
    @SerializedName("Error") val error: ForgotPasswordError?,
    val ErrorCode: String?
)
