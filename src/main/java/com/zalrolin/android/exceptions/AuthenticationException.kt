/*
 * Login failure that carries a LoginErrors reason, the username and the current UnitedStates
 * value, and exposes them as analytics log fields. The secondary constructors derive the reason
 * from the cause. A CdiNetworkException is mapped through LoginErrors.fromNetworkException. A
 * LocationException always gives LOCATION_ERROR and leaves the state at UNKNOWN.
 */
package com.zalrolin.android.exceptions

import analytics.LogCategory
import analytics.Loggable
import com.zalrolin.android.data.enums.LoginErrors
import com.zalrolin.android.data.enums.UnitedStates
import com.zalrolin.android.data.network.CdiNetworkException

class AuthenticationException(
    val reason: LoginErrors,
    private val username: String,
    private val currentState: UnitedStates = UnitedStates.UNKNOWN,
    cause: Throwable? = null
) : Exception(cause), Loggable {

    constructor(username: String, currentState: UnitedStates, cause: CdiNetworkException) : this(
        LoginErrors.fromNetworkException(cause),
        username = username,
        currentState = currentState,
        cause = cause
    )

    constructor(username: String, cause: LocationException) : this(
        LoginErrors.LOCATION_ERROR,
        username = username,
        cause = cause
    )

    override val loggableType = LogCategory.AUTHENTICATION
    override val logInfo: HashMap<String, Any?>
        get() {
            // Rebuilt on every read. errorCode is added only when the cause is a
            // CdiNetworkException that has an error response.
            val info = hashMapOf<String, Any?>(
                "username" to username,
                "currentState" to currentState,
                "failureType" to reason.name
            )
            (cause as? CdiNetworkException)?.cdiErrorResponse?.let { response ->
                info["errorCode"] = response.errorCode.toString()
            }
            return info
        }
}
