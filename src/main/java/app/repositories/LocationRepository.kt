/*
 * Resolves map coordinates to a US state or zip code through the racing API's reverse geocode
 * call, and loads the wagering rules for a state. Both state-restriction overloads return a
 * default StateRestrictions of NONE with two false flags for blank or NONE input, without calling
 * the API. canLoginInState, and isStateSupported through it, rely on the enum overload and turn
 * network failures into false after logging them. Network failures become UNKNOWN in fetchState
 * but a LocationException in fetchZipCode.
 */
package app.repositories

import account.models.StateRestrictions
import analytics.EventManager
import analytics.LogCategory
import app.data.remote.RacingApi
import com.zalrolin.android.data.enums.UnitedStates
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.exceptions.LocationException
import com.zalrolin.android.features.LocationProvider

class LocationRepository(
    private val api: RacingApi,
    private val eventManager: EventManager
) {
    /**
     * Callers cannot tell a failed lookup from a real unknown location, since a network error also
     * yields UNKNOWN.
     */
    suspend fun fetchState(latitude: Double, longitude: Double): UnitedStates {
        return try {
            api.geocodeLocation(latitude, longitude).getState()
        } catch (e: CdiNetworkException) {
            UnitedStates.UNKNOWN
        }
    }

    suspend fun fetchStateRestrictions(state: String): StateRestrictions {
        if (state.isBlank()) {
            return StateRestrictions(UnitedStates.NONE, false, false)
        }
        return StateRestrictions.factory.fromResponse(
            api.getStateRestrictions(state)
        )
    }

    /**
     * Delegates to the string overload, so a blank name still gets the default restrictions.
     */
    suspend fun fetchStateRestrictionsByName(state: String): StateRestrictions = fetchStateRestrictions(state)

    suspend fun isStateSupported(state: UnitedStates): Boolean = canLoginInState(state)

    /**
     * Unlike the string overload, this one queries getStateRules with the enum's code rather than
     * the name.
     */
    suspend fun fetchStateRestrictions(state: UnitedStates): StateRestrictions {
        if (state == UnitedStates.NONE) {
            return StateRestrictions(UnitedStates.NONE, false, false)
        }
        return StateRestrictions.factory.fromResponse(api.getStateRules(state.code))
    }

    /**
     * Only CdiNetworkException is caught, logged under LOCATION and turned into false; other
     * exceptions reach the caller.
     */
    suspend fun canLoginInState(selectedState: UnitedStates): Boolean {
        return try {
            val stateRestrictions = fetchStateRestrictions(selectedState)

            stateRestrictions.canWager
        } catch (e: CdiNetworkException) {
            eventManager.logException(e, LogCategory.LOCATION)
            false
        }
    }

    suspend fun fetchZipCode(latitude: Double, longitude: Double): String {
        try {
            return api.geocodeLocation(latitude, longitude).getZipCode()
        } catch (e: CdiNetworkException) {
            // A failed lookup is reported through the LocationException below
        }
        // Reached only after the geocode call threw CdiNetworkException, so the caller gets a
        // LocationException tagged FETCH_ZIPCODE_ERROR instead.
        throw LocationException(
            message = "reverse geocode api call failed!",
            error = LocationProvider.LocationError.FETCH_ZIPCODE_ERROR
        )
    }
}
