/*
 * Pairs current and error CamId strings with a mutable endpoint and platform.
 */
package com.zalrolin.android.data.network.models

data class JwtMismatch(
    var endpoint: String,
    val currentCamId: String,
    val errorCamId: String,
    var platform: String?
)
