package com.zalrolin.android.data.models

import com.zalrolin.android.data.enums.UnitedStates

/**
 * What a sign-in returns: the state it was made from and, when a second step is needed, the MFA
 * authorization id (mfaCode) and status to pass on to the MFA sign-in.
 */
data class LoginResult(
    val unitedStates: UnitedStates? = null,
    val mfaCode: String? = null,
    val mfaStatus: String? = null
) : java.io.Serializable {
    val mfaRequired: Boolean
        get() = mfaCode != null
}
