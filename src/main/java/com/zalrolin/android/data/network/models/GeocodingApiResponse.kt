/*
 * Pulls a state and a zip code out of a geocoding result list. Both getters scan the flattened
 * address components of every result and take the first one whose types contain the wanted tag.
 */
package com.zalrolin.android.data.network.models

import app.util.getEmpty
import com.zalrolin.android.data.enums.UnitedStates
import java.util.Locale

data class GeocodingApiResponse(
    val results: List<AddressInfo>?
) {
    /**
     * Rebuilt on every access; null only when results is null, and results with null components
     * add nothing.
     */
    private val addressComponents: List<AddressComponent>?
        get() {
            return results?.flatMap { addressInfoList -> addressInfoList.addressComponents.orEmpty() }
        }

    fun getState(): UnitedStates {
        val stateComponent = addressComponents?.firstOrNull { it.types?.contains(ADMIN_AREA_LEVEL_1) == true }
        stateComponent?.shortName?.let {
            // Locale.ROOT keeps the uppercasing fixed, so "ny" becomes "NY" whatever the device
            // locale.
            return UnitedStates.fromString(it.uppercase(Locale.ROOT))
        }
        return UnitedStates.fromString(null)
    }

    fun getZipCode(): String {
        return addressComponents?.firstOrNull { it.types?.contains(POSTAL_CODE) == true }?.longName
            ?: String.getEmpty()
    }

    companion object {
        private const val POSTAL_CODE = "postal_code"
        private const val ADMIN_AREA_LEVEL_1 = "administrative_area_level_1"
    }
}
