/*
 * Nullable profile, wager and MFA status fields of an authentication response; hasFrozenWager
 * alone can be reassigned after creation.
 */
package com.zalrolin.android.data.network.models

data class AuthenticateResponse(
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val wagerGeoCheck: Boolean?,
        val state: String?,
        val camId: Long?,
        var hasFrozenWager: Boolean?,
        val mfaAuthorizationId: String?,
        val mfaStatus: String?
)
