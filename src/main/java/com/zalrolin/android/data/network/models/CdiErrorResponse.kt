/*
 * Maps an error response's "UTS" timestamp, "Error" details and "ErrorCode" into an
 * IErrorResponse.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class CdiErrorResponse(
    @SerializedName("UTS")
    val timestamp: String,
    @SerializedName("Error")
    val error: CdiErrorData,
    @SerializedName("ErrorCode")
    val errorCode: Int
): IErrorResponse
