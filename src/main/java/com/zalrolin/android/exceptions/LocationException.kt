/*
 * Location failure logged under LOCATION, with the LocationError name and any Location as log
 * fields.
 */
package com.zalrolin.android.exceptions

import analytics.LogCategory
import analytics.Loggable
import android.location.Location
import com.zalrolin.android.features.LocationProvider

class LocationException(
    val error: LocationProvider.LocationError,
    location: Location? = null,
    message: String? = null,
) : Exception(message), Loggable {

    override val loggableType = LogCategory.LOCATION
    /**
     * Built once at construction. The location entry is kept even when its value is null.
     */
    override val logInfo = hashMapOf(
        "location-error" to error.name,
        "location" to location
    )
}
