/*
 * Error response carrying wager flags plus MFA status, message and remaining attempts.
 */
package com.zalrolin.android.data.network.models

data class MfaErrorResponse(
    val wagerGeoCheck: Boolean?,
    val frozenWager: Boolean?,
    val mfaStatus: String?,
    val mfaMessage: String?,
    val mfaAttemptsRemaining: Int?
): IErrorResponse
