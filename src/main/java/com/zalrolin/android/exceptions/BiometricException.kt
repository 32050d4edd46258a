/*
 * Biometric failure whose message is also logged, with an optional BiometricError supplying a
 * numeric error code.
 */
package com.zalrolin.android.exceptions

import analytics.LogCategory
import analytics.Loggable
import com.zalrolin.android.features.BiometricsProvider

class BiometricException(
    val biometricError: BiometricsProvider.BiometricError? = null,
    private val errorMessage: String,
    cause: Throwable? = null
) : Exception(errorMessage, cause), Loggable {

    override val loggableType = LogCategory.AUTHENTICATION
    override val logInfo: HashMap<String, Any?>
        get() {
            // Rebuilt on every read. errorCode is added only when biometricError and its errorCode
            // are both non-null.
            val map = hashMapOf<String, Any?>(
                "errorMessage" to errorMessage
            )
            biometricError?.errorCode?.let { code ->
                map["errorCode"] = code.toInt()
            }
            return map
        }
}
