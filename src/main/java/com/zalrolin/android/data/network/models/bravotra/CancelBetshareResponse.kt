/*
 * Reply to a betshare cancel: status text, message and error list, each possibly null.
 */
package com.zalrolin.android.data.network.models.bravotra

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class CancelBetshareResponse(
    val responseStatus: String?,
    val message: String?,
    val errors: List<String?>?
) : LegacyApiResponseWrapper()
