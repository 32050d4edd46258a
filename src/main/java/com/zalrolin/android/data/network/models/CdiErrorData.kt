/*
 * Holds an error description that Gson reads from the "Description" key.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class CdiErrorData(
    @SerializedName(value = "Description")
    val description: String
)
