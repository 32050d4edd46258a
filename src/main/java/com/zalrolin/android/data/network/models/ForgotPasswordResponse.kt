package com.zalrolin.android.data.network.models

/**
 * Error and ErrorCode are both nullable and may be absent independently.
 */
data class ForgotPasswordResponse(
    val Error: ForgotPasswordError?,
    val ErrorCode: String?
)
