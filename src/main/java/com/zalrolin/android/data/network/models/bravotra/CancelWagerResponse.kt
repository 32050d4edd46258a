/*
 * Response body holding an optional message and optional error list, built on
 * LegacyApiResponseWrapper.
 */
package com.zalrolin.android.data.network.models.bravotra

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class CancelWagerResponse(val message: String?, val errors: List<String>?) : LegacyApiResponseWrapper()
