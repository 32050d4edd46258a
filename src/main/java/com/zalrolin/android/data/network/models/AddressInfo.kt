/*
 * Holds the list of address parts from the address_components JSON key, or null.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class AddressInfo(
    
    @SerializedName("address_components")
    val addressComponents: List<AddressComponent>?
)
