/*
 * Pairs a brisCode with a trackType; Gson reads each by its exact key, and both may be null.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class TrackCode (
    @SerializedName("brisCode")
    val brisCode: String?,
    @SerializedName("trackType")
    val trackType: String?
)
