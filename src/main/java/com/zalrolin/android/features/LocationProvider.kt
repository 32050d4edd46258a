/*
 * Gets the device's current US state or postal code by taking one GPS fix and reverse-geocoding
 * it. It tries the platform Geocoder first and, if that throws, the implementer's own lookups.
 * Before any fix is requested, requestLocationUpdates passes three checks in order: runtime
 * permissions (with an optional rationale dialog), Google Play Services availability, and the
 * device location settings. Any of these checks can suspend while the user answers a dialog. Each
 * suspended check stores its continuation in a companion map under a request code, and
 * onPermissionsResult, onDialogResult or onLocationSettingResult looks that code up and resumes
 * the waiting coroutine. These maps and the request-id counter live in the interface's companion
 * object, so every implementer in the process shares them.
 */
package com.zalrolin.android.features

import analytics.EventManager
import analytics.LogCategory
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult.SUCCESS
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes.RESOLUTION_REQUIRED
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE
import com.google.android.gms.location.SettingsClient
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.UnitedStates
import com.zalrolin.android.exceptions.LocationException
import dialogs.CdiAlertDialog
import dialogs.BaseDialogFragment.DialogResultListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import java.util.concurrent.atomic.AtomicInteger
import app.util.empty

interface LocationProvider: DialogResultListener {

    /**
     * Used for permission checks, string lookups and the Geocoder. Dialogs and settings screens
     * appear only when it is an AppCompatActivity; otherwise each check falls back to an answer
     * that needs no UI.
     */
    val locationContext: Context

    /**
     * Source of the fixes; the updates registered on it are removed when the flow from
     * requestLocationUpdates closes.
     */
    val fusedLocationClient: FusedLocationProviderClient

    /**
     * Checks whether device settings satisfy locationSettingsRequest and supplies the resolution
     * intent when they do not.
     */
    val locationSettingsClient: SettingsClient

    /**
     * Receives traces, events and errors; each startTrace here is matched by an endTrace on every
     * exit path.
     */
    val eventManager: EventManager

    /**
     * Gets the current state the user is located in based on their latitude/longitude
     * @return the state they are located in
     */
    @Throws(LocationException::class)
    suspend fun getCurrentState(@StringRes permissionRationale: Int, dispatcher: CoroutineDispatcher = Dispatchers.IO): UnitedStates {
        // The trace is ended in the finally block, so it closes on success, on LocationException
        // and on timeout alike.
        eventManager.startTrace("Get Users State")
        eventManager.logMessage("Getting User's current State")
        try {
            // Collection runs on Main because the checks show dialogs and the callback is bound to
            // the main looper. first() cancels the flow after one fix, which runs awaitClose and
            // stops updates. If no fix arrives within 30 seconds, withTimeout throws a
            // TimeoutCancellationException rather than a LocationException.
            val location = withContext(Dispatchers.Main) {
                withTimeout(30000L) {
                    requestLocationUpdates(permissionRationale)
                        .first()
                }
            }
            if (location == null) {
                throw LocationException(
                    LocationError.NO_LOCATION,
                    message = "Could not get GPS Coordinates"
                )
            }

            // The blocking Geocoder call runs on the given dispatcher. Only an exception switches
            // to fetchStateByReverseGeocode; a null address or a non-US country gives
            // UnitedStates.NONE with no fallback. For example, countryCode "US" maps its
            // adminArea, while "CA" gives NONE.
            val state = try {
                val address = withContext(dispatcher) {
                    eventManager.logEvent("Get Users State", "Reverse Geocode", 1L)
                    eventManager.logAction("Get Users State", "Method", "Built-in Lookup")
                    getAddress(location.latitude, location.longitude)
                }
                if (address?.countryCode == "US") {
                    UnitedStates.fromString(address.adminArea)
                } else {
                    UnitedStates.NONE
                }
            } catch (ex: Exception) {
                eventManager.logError(
                    ex,
                    LogCategory.LOCATION,
                    mapOf(
                        "location-error" to "reverse-geocode",
                        "location" to location
                    )
                )
                eventManager.logEvent("Get Users State", "Reverse Geocode", 1L)
                eventManager.logAction("Get Users State", "Method", "Google API Lookup")
                fetchStateByReverseGeocode(location.latitude, location.longitude)
            }
            // NONE, meaning outside the US, is returned normally. Only UNKNOWN from either lookup
            // counts as a failure, and the fix is attached to the exception.
            if (state == UnitedStates.UNKNOWN) {
                throw LocationException(
                    LocationError.NO_LOCATION,
                    location = location,
                    message = "Could not determine the current state"
                )
            }
            eventManager.logMessage("Returning User's Current State: ${state.fullName}")
            return state
        } finally {
            eventManager.endTrace("Get Users State")
        }
    }

    /**
     * Reverse-geocodes the given coordinates without taking a fix, so no dialogs are shown. A
     * successful Geocoder call is used even when its postal code is null; the fallback runs only
     * when that call throws. A null result ends as an empty string.
     */
    @Throws(LocationException::class)
    suspend fun getCurrentZipCode(latitude: Double, longitude: Double, dispatcher: CoroutineDispatcher = Dispatchers.IO): String {
        eventManager.startTrace("Get Users ZipCode")
        eventManager.logMessage("Getting User's current ZipCode")
        return try {
            val zipCode = try {
                val address = withContext(dispatcher) {
                    eventManager.logEvent("Get Users ZipCode", "Reverse Geocode", 1L)
                    eventManager.logAction("Get Users ZipCode", "Method", "Built-in Lookup")
                    getAddress(latitude, longitude)
                }
                address?.postalCode
            } catch (ex: Exception) {
                eventManager.logError(
                    ex, LogCategory.LOCATION, mapOf(
                        "location-error" to "reverse-geocode"
                    )
                )
                eventManager.logEvent("Get Users ZipCode", "Reverse Geocode", 1L)
                eventManager.logAction("Get Users ZipCode", "Method", "Google API Lookup")
                // Exceptions from this fallback are not caught; they reach the caller after the
                // trace ends.
                fetchZipCodeByReverseGeocode(latitude, longitude)
            }
            zipCode ?: String.empty
        } finally {
            eventManager.endTrace("Get Users ZipCode")
        }
    }

    /**
     * Secondary lookup used only when the Geocoder call throws; returning UNKNOWN makes
     * getCurrentState throw NO_LOCATION.
     */
    suspend fun fetchStateByReverseGeocode(latitude: Double, longitude: Double): UnitedStates

    /**
     * Secondary postal-code lookup used by getCurrentZipCode when the Geocoder throws; its
     * exceptions reach that method's caller.
     */
    @Throws(LocationException::class)
    suspend fun fetchZipCodeByReverseGeocode(latitude: Double, longitude: Double): String

    /**
     * Provides a call to obtain the user location coordinates
     * @param permissionRationale the message shown when explaining why the location permissions are needed
     * @return the [Location] provided by the [LocationCallback]
     */
    @Throws(LocationException::class)
    fun requestLocationUpdates(@StringRes permissionRationale: Int): Flow<Location?> = callbackFlow {
        // The checks run in order inside the producer, so nothing is registered with the fused
        // client until permissions, Play Services and settings have all passed. Afterwards the
        // flow stays open and can emit many times, until the collector cancels it or registration
        // fails.
        eventManager.startTrace("GeoLocation")
        eventManager.logMessage("Looking up GPS coordinates")
        try {
            val permissionResult = checkAppPermissions(LOCATION_PERMISSIONS, permissionRationale)
            if (permissionResult != PermissionResult.GRANTED) {
                throw LocationException(LocationError.fromPermissionResult(permissionResult))
            }
            if (!checkGooglePlayServices()) {
                throw LocationException(LocationError.GOOGLE_PLAY_SERVICES_ERROR)
            }
            if (!checkLocationSettings()) {
                throw LocationException(LocationError.LOCATION_SETTINGS_ERROR)
            }
        } catch (ex: Throwable) {
            // A failed check resets the shared counter and ends the trace here because awaitClose
            // is never reached. Rethrowing closes the flow with that exception, so the collector
            // receives it.
            permissionRequestCounter.set(0)
            eventManager.endTrace("GeoLocation")
            throw ex
        }
        eventManager.setAttribute("location-error", String.empty)
        val locationCallback = object: LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                eventManager.logEvent("GeoLocation", "Got LatLng", 1L)
                eventManager.logMessage("Returning GPS coordinates")
                eventManager.setAttribute("location", "${result.lastLocation}")
                // Only the latest fix in each batch is sent, and a batch without one emits
                // nothing. trySend is used because this callback runs on the main looper outside
                // the coroutine and cannot suspend.
                result.lastLocation?.let {
                    this@callbackFlow.trySend(it)
                }
            }
        }
        fusedLocationClient.requestLocationUpdates(
            locationRequest, locationCallback, Looper.getMainLooper()
        ).addOnFailureListener {
            // A registration failure closes the flow with NO_LOCATION, which first() rethrows to
            // getCurrentState.
            close(
                LocationException(LocationError.NO_LOCATION)
            )
        }
        // Runs on cancellation or close. It unregisters the callback so updates stop, and resets
        // the counter so the next lookup's request ids start at 0 again.
        awaitClose {
            fusedLocationClient.removeLocationUpdates(locationCallback)
            permissionRequestCounter.set(0)
            eventManager.endTrace("GeoLocation")
        }
    }

    /**
     * Resumes the rationale wait from showPermissionsRationale whatever the result code, so
     * dismissing the dialog lets the permission request go ahead. Unknown codes are ignored, and
     * the isActive check skips waits that were already cancelled.
     */
    override fun onDialogResult(requestCode: Int, resultCode: Int, data: Intent?) {
        rationaleRequests.remove(requestCode)?.let {
            if (it.isActive) {
                it.resume(Unit)
            }
        }
    }

    /**
     * Request code 1000 is the key checkLocationSettings uses in locationServiceRequests, so a
     * result reported to onLocationSettingResult with it resumes a pending settings check. Without
     * an activity nothing is launched.
     */
    fun launchLocationSettings() {
        eventManager.logEvent("GeoLocation", "Dialogs", 1L)
        getActivityContext()?.startActivityForResult(
            Intent(ACTION_LOCATION_SOURCE_SETTINGS), 1000
        )
    }

    fun launchAppSettings() {
        eventManager.logEvent("GeoLocation", "Dialogs", 1L)
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI opens the details screen for this app. Request code 2000 has no pending
        // map entry, so its result resumes nothing here.
        intent.data = Uri.fromParts("package", locationContext.packageName, null)
        getActivityContext()?.startActivityForResult(intent, 2000)
    }

    /**
     * Codes pending in neither map are ignored. A Play Services result ignores success and checks
     * availability again, so the answer reflects whether the install or update took effect. A
     * settings result passes success through. Entries are removed before resuming, so a repeated
     * result finds nothing.
     */
    override fun onLocationSettingResult(requestCode: Int, success: Boolean) {
        if (!googlePlayServicesRequests.containsKey(requestCode) &&
            !locationServiceRequests.containsKey(requestCode)) {
            return
        }
        googlePlayServicesRequests[requestCode]?.let { cont ->
            googlePlayServicesRequests.remove(requestCode)
            cont.resume(googlePlay.isGooglePlayServicesAvailable(locationContext) == SUCCESS)
        }
        locationServiceRequests[requestCode]?.let { cont ->
            locationServiceRequests.remove(requestCode)
            cont.resume(success)
        }
    }

    override fun onPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray)
    {
        // Results for codes with no pending request are ignored.
        if (!permissionRequests.containsKey(requestCode)) {
            return
        }
        // Finds the first permission whose grant is not PERMISSION_GRANTED. Because indexOf finds
        // the element itself, each permission is paired with its own grant result. Every requested
        // permission must be granted for GRANTED.
        val denied = permissions.firstOrNull {
            val idx = permissions.indexOf(it)
            idx == -1 || grantResults[idx] != PERMISSION_GRANTED
        }
        val activityContext = getActivityContext()
        // Example: permissions [fine, coarse] with grants [-1, 0] make fine the denied one. If the
        // activity would still show a rationale for it, the result is DENIED; otherwise it is
        // DENIED_DO_NOT_ASK_AGAIN. Empty arrays count as plain DENIED.
        val result = when {
            permissions.isEmpty() || grantResults.isEmpty() -> PermissionResult.DENIED
            denied == null -> PermissionResult.GRANTED
            activityContext == null -> PermissionResult.DENIED
            activityContext.shouldShowRequestPermissionRationale(denied) -> PermissionResult.DENIED
            else -> PermissionResult.DENIED_DO_NOT_ASK_AGAIN
        }
        eventManager.logMessage("Location Permissions Result: ${result.name}")
        // Resumes the suspended showRequestPermissionsDialog, which hands this result back to
        // checkAppPermissions.
        permissionRequests[requestCode]?.resume(result)
        permissionRequests.remove(requestCode)
    }

    /**
     * Null when locationContext is not an AppCompatActivity, which every dialog path treats as
     * having no UI to show.
     */
    private fun getActivityContext() = locationContext as? AppCompatActivity

    /**
     * getFromLocation blocks and can throw, which is why callers run it on a dispatcher and catch
     * its exceptions. Only the first match is requested, and an empty or null list gives null.
     */
    private fun getAddress(latitude: Double, longitude: Double): Address? {
        val addresses = Geocoder(locationContext).getFromLocation(
            latitude, longitude, 1
        )
        return addresses?.firstOrNull()
    }

    /**
     * Returns the value before incrementing, so the first id after a reset is 0. Permission,
     * rationale and Play Services requests all draw on this one counter.
     */
    private fun getPermissionRequestId(): Int {
        return permissionRequestCounter.getAndIncrement()
    }

    private suspend fun checkAppPermissions(
        permissions: List<String>,
        @StringRes permissionRationale: Int
    ): PermissionResult {
        // Only permissions not yet granted are kept, so the dialogs ask for just those.
        val missingPermissions = permissions.filter {
            ContextCompat.checkSelfPermission(locationContext, it) != PERMISSION_GRANTED
        }
        if (missingPermissions.isEmpty()) {
            eventManager.logAction("GeoLocation", "Permissions", "Already Granted")
            return PermissionResult.GRANTED
        }
        eventManager.logAction("GeoLocation", "Permissions", "Prompted")
        // Waits until the rationale dialog is dismissed, or returns at once when none is needed,
        // before showing the system permission dialog.
        showPermissionsRationale(missingPermissions, permissionRationale)
        return showRequestPermissionsDialog(missingPermissions)
    }

    /**
     * Used to check if the user has the required Google Play Services installed and/or updated
     */
    private suspend fun checkGooglePlayServices(): Boolean {
        // Resumes with true at once when Play Services is available. It resumes with false when
        // there is no activity or the user cannot fix the error. A fixable error shows the error
        // dialog under a fresh request id: cancelling it resumes false, and completing it resumes
        // through onLocationSettingResult after a fresh availability check.
        return suspendCancellableCoroutine { cont ->
            val errorCode = googlePlay.isGooglePlayServicesAvailable(locationContext)
            val activityContext = getActivityContext()
            when {
                errorCode == SUCCESS -> {
                    cont.resume(true)
                }
                activityContext == null -> {
                    cont.resume(false)
                }
                googlePlay.isUserResolvableError(errorCode) -> {
                    val requestId = getPermissionRequestId()
                    googlePlayServicesRequests[requestId] = cont
                    // Dropping the entry on cancellation stops a later result for this id from
                    // resuming a dead continuation.
                    cont.invokeOnCancellation { googlePlayServicesRequests.remove(requestId) }
                    val api = googlePlay.getErrorDialog(
                        activityContext, errorCode, requestId
                    ) {
                        googlePlayServicesRequests.remove(requestId)
                        cont.resume(false)
                    }
                    eventManager.logEvent("GeoLocation", "Dialogs", 1L)
                    eventManager.logAction("GeoLocation", "Permissions", "Prompted")
                    eventManager.logMessage("Showing Google Play Services install prompt")
                    api?.show()
                }
                else -> {
                    cont.resume(false)
                }
            }
        }
    }

    /**
     * Used to check if the user has their location services enabled, and will
     * allow for the user to enable it if needed
     */
    private suspend fun checkLocationSettings(): Boolean {
        // errorCode holds the settings check task. With an activity, its listeners are
        // activity-scoped and a fixable failure can show the system dialog. Without one, success
        // and failure map straight to true and false.
        return suspendCancellableCoroutine { cont ->
            val errorCode = locationSettingsClient.checkLocationSettings(locationSettingsRequest)
            val context = getActivityContext()
            if (context != null) {
                errorCode.addOnSuccessListener(context) {
                    cont.resume(true)
                }
                errorCode.addOnFailureListener(context) { exception ->
                    eventManager.logError(
                        exception, LogCategory.LOCATION, mapOf(
                            "location-error" to "could not check location settings"
                        )
                    )
                    // The status code decides whether the user can be offered a way to fix the
                    // settings.
                    when((exception as ApiException).statusCode) {
                        RESOLUTION_REQUIRED -> try {
                            // The fixed code 1000 matches launchLocationSettings. The resolution
                            // result arrives at onLocationSettingResult under this code and
                            // resumes this check with its success flag.
                            locationServiceRequests[1000] = cont
                            cont.invokeOnCancellation { locationServiceRequests.remove(1000) }
                            if (exception is ResolvableApiException) {
                                eventManager.logEvent("GeoLocation", "Dialogs", 1L)
                                eventManager.logAction("GeoLocation", "Permissions", "Prompted")
                                eventManager.logMessage("Showing Location Settings Dialog")
                                context.startIntentSenderForResult(
                                    exception.resolution.intentSender,
                                    1000,
                                    null,
                                    0,
                                    0,
                                    0,
                                    null
                                )
                            } else {
                                // A failure that carries no resolution intent cannot be shown, so
                                // the entry is dropped and the check fails.
                                locationServiceRequests.remove(1000)
                                cont.resume(false)
                            }
                        } catch (ex: IntentSender.SendIntentException) {
                            eventManager.logError(
                                ex, LogCategory.LOCATION, mapOf(
                                    "location-error" to "could not send settings dialog intent"
                                )
                            )
                            cont.resume(false)
                        }
                        // The settings cannot be changed through a dialog, so the check fails
                        // without prompting.
                        SETTINGS_CHANGE_UNAVAILABLE -> {
                            cont.resume(false)
                        }
                        else -> {
                            cont.resume(false)
                        }
                    }
                }
            } else {
                errorCode.addOnSuccessListener {
                    cont.resume(true)
                }
                errorCode.addOnFailureListener {
                    cont.resume(false)
                }
            }
        }
    }

    private suspend fun showPermissionsRationale(
        permissions: List<String>,
        @StringRes permissionRationale: Int
    ) {
        // Suspends only while a rationale dialog is shown. With no activity, or when no missing
        // permission needs a rationale (as on a first request), it resumes at once.
        suspendCancellableCoroutine { cont ->
            val context = getActivityContext()
            val rationale = context?.let {
                permissions.filter { permission ->
                    ActivityCompat.shouldShowRequestPermissionRationale(context, permission)
                }
            } ?: listOf()
            if (context == null || rationale.isEmpty()) {
                cont.resume(Unit)
            } else {
                val requestId = getPermissionRequestId()
                rationaleRequests[requestId] = cont
                cont.invokeOnCancellation { rationaleRequests.remove(requestId) }
                eventManager.logEvent("GeoLocation", "Dialogs", 1L)
                eventManager.logMessage("Show Location Rationale Dialog")
                CdiAlertDialog.newInstance(
                    locationContext.getString(permissionRationale),
                    locationContext.getString(R.string.location_permission_required)
                ).apply {
                    // The dialog cannot be dismissed by back or outside taps, and its request code
                    // lets onDialogResult find this continuation.
                    setCancelable(false)
                    setRequestCode(requestId)
                }.show(context.supportFragmentManager, "Permissions Dialog")
            }
        }
    }

    private suspend fun showRequestPermissionsDialog(
        permissions: List<String>
    ): PermissionResult {
        // The system dialog's answer arrives at onPermissionsResult under requestId; without an
        // activity the request counts as DENIED.
        return suspendCancellableCoroutine { cont ->
            val context = getActivityContext()
            if (context != null) {
                eventManager.logEvent("GeoLocation", "Dialogs", 1L)
                eventManager.logMessage("Show Location Permissions Dialog")
                val requestId = getPermissionRequestId()
                permissionRequests[requestId] = cont
                cont.invokeOnCancellation { permissionRequests.remove(requestId) }
                context.requestPermissions(permissions.toTypedArray(), requestId)
            } else {
                cont.resume(PermissionResult.DENIED)
            }
        }
    }

    enum class LocationError {
        PERMISSION_DENIED,
        PERMISSION_DENIED_DO_NOT_ASK_AGAIN,
        GOOGLE_PLAY_SERVICES_ERROR,
        LOCATION_SETTINGS_ERROR,
        NO_LOCATION,
        FETCH_ZIPCODE_ERROR,
        RED_STATE;

        companion object {
            /**
             * Called only for non-granted results. Anything other than DENIED_DO_NOT_ASK_AGAIN,
             * including GRANTED, maps to PERMISSION_DENIED.
             */
            fun fromPermissionResult(result: PermissionResult): LocationError {
                return when(result) {
                    PermissionResult.DENIED_DO_NOT_ASK_AGAIN -> PERMISSION_DENIED_DO_NOT_ASK_AGAIN
                    else -> PERMISSION_DENIED
                }
            }
        }
    }

    /**
     * DENIED is also the outcome when no activity is available or the result arrays are empty;
     * DENIED_DO_NOT_ASK_AGAIN applies only when the system would show no rationale for the denied
     * permission.
     */
    enum class PermissionResult {
        GRANTED,
        DENIED,
        DENIED_DO_NOT_ASK_AGAIN
    }

    companion object {

        /**
         * Both fine and coarse access are requested, and both must be granted for the check to
         * pass.
         */
        private val LOCATION_PERMISSIONS: List<String> = listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)

        /**
         * Lazy, so the Play Services singleton is fetched only on first use.
         */
        private val googlePlay: GoogleApiAvailability by lazy {
            GoogleApiAvailability.getInstance()
        }

        /**
         * Asks for a fix about every second, accepts one as often as every half second, and
         * filters out updates for moves under 1 metre. getCurrentState uses only the first fix.
         */
        val locationRequest: LocationRequest by lazy {
            LocationRequest.create().apply {
                setInterval(1000L)
                setFastestInterval(500L)
                setPriority(100)
                setSmallestDisplacement(1F)
            }
        }

        /**
         * Built from locationRequest, so the settings check tests exactly what the updates need.
         */
        val locationSettingsRequest: LocationSettingsRequest by lazy {
            LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
                .build()
        }

        /**
         * Pending continuations keyed by request code. The checks add entries, and the result
         * callbacks or cancellation handlers remove them. Being companion state, the maps are
         * shared by every implementer.
         */
        private val permissionRequests = mutableMapOf<Int, CancellableContinuation<PermissionResult>>()
        private val rationaleRequests = mutableMapOf<Int, CancellableContinuation<Unit>>()
        private val googlePlayServicesRequests = mutableMapOf<Int, CancellableContinuation<Boolean>>()
        private val locationServiceRequests = mutableMapOf<Int, CancellableContinuation<Boolean>>()
        /**
         * Supplies request codes for dialogs and is reset to 0 whenever a location flow ends or
         * fails a check.
         */
        private val permissionRequestCounter = AtomicInteger(0)
    }
}
