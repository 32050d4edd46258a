/*
 * One address part: long and short names plus type tags, all nullable.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class AddressComponent(
    
    @SerializedName("long_name")
    val longName: String?,
    
    @SerializedName("short_name")
    val shortName: String?,
    val types: List<String>?
)
