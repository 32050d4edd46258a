/*
 * Carries the optional description text of a forgot-password error.
 */
package com.zalrolin.android.data.network.models

data class ForgotPasswordError(
    val Description: String?
)
