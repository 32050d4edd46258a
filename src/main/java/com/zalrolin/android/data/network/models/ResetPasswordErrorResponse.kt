/*
 * Wraps the single nullable Description field of a reset-password error body.
 */
package com.zalrolin.android.data.network.models

data class ResetPasswordErrorResponse(val Description: String?)
